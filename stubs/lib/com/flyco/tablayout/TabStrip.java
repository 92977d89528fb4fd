// Stand-in support for FlycoTabLayout (com.flyco.tablayout, not served by any registry): the tab
// strip shared by CommonTabLayout, SegmentTabLayout and SlidingTabLayout. Each tab is a plain view
// with a title and a hidden badge; the current tab is highlighted and taps are reported.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends HorizontalScrollView {
    /**
     * Colours, text size and paddings are fixed in this stub, and the AttributeSet only reaches
     * HorizontalScrollView, unlike FlycoTabLayout, which reads them from its tl_ layout
     * attributes.
     */
    static final int TEXT_COLOR = 0xFF666666;
    static final int SELECT_COLOR = 0xFF3F8FD2;
    static final int BADGE_COLOR = 0xFFF44336;

    protected final LinearLayout tabsContainer;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> indicatorViews = new ArrayList<>();
    private final List<TextView> badgeViews = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** True: tabs share the width equally; false: each tab is as wide as its title. */
    abstract boolean spreadTabs();

    /** True: the current tab is underlined. */
    abstract boolean showIndicator();

    /** Colours the tab for its state. */
    void styleTab(View tab, TextView title, boolean selected) {
        title.setTextColor(selected ? SELECT_COLOR : TEXT_COLOR);
        title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Rebuilds the strip with one tab per title; badges start hidden. */
    void setTitles(List<? extends CharSequence> titles) {
        tabsContainer.removeAllViews();
        titleViews.clear();
        indicatorViews.clear();
        badgeViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        if (currentTab >= titles.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private void addTab(final int position, CharSequence text) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        int padding = spreadTabs() ? dp(4) : dp(14);
        tab.setPadding(padding, 0, padding, 0);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(text);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(title);
        TextView badge = new TextView(context);
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(BADGE_COLOR);
        badgeBg.setCornerRadius(dp(8));
        badge.setBackgroundDrawable(badgeBg);
        badge.setVisibility(View.GONE);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
        badgeParams.leftMargin = dp(2);
        badgeParams.gravity = Gravity.TOP;
        content.addView(badge, badgeParams);
        tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The underline takes the tab's width and never widens it: a plain view asked for "at
        // most" a width takes all of it.
        View indicator = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(widthMeasureSpec) : 0, MeasureSpec.getSize(heightMeasureSpec));
            }
        };
        indicator.setBackgroundColor(SELECT_COLOR);
        tab.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2),
                Gravity.BOTTOM));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        LinearLayout.LayoutParams params = spreadTabs()
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, params);
        titleViews.add(title);
        indicatorViews.add(indicator);
        badgeViews.add(badge);
    }

    void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    /** Highlights the tab without notifying the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        scrollToCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the count on the tab's badge, "99+" above 99. */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= badgeViews.size()) {
            return;
        }
        TextView badge = badgeViews.get(position);
        // In this stub a count of zero or less is shown as that number, unlike FlycoTabLayout,
        // which draws a small dot with no text for such a count.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= badgeViews.size()) {
            return;
        }
        badgeViews.get(position).setVisibility(View.GONE);
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            styleTab(tabsContainer.getChildAt(i), titleViews.get(i), selected);
            // Here the underline just turns visible under the new tab, whereas FlycoTabLayout
            // moves its indicator across to the new tab.
            indicatorViews.get(i).setVisibility(showIndicator() && selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollToCurrentTab() {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(currentTab);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
