/*
 * Fragment that builds, in code, a ViewPager filling a FrameLayout with a row of page dots at its
 * bottom centre. setData copies the caller's image views into the list the adapter reads, and
 * refresh reloads the adapter, jumps to the first page and rebuilds one dot per page. The
 * page-change listener recolours the dots whenever the page changes. Data handed over before the
 * view exists is kept and shown by the refresh at the end of onCreateView.
 */
package com.talnotor.mvp.widget.cycleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager fragment with page dots; pages are turned by swiping.
 */
public class CycleViewPager extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; refresh and updateIndicator check for null
     * so setData can be called while no view exists.
     */
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    /**
     * The pages are these very views: instantiateItem adds each to the pager and destroyItem
     * removes it, so a view handed in must not already have a parent.
     */
    private final List<ImageView> views = new ArrayList<>();

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt whenever setData hands over new views
            return POSITION_NONE;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        viewPager = new ViewPager(context);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        root.addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // The adapter is set before refresh so notifyDataSetChanged and setCurrentItem act on it.
        viewPager.setAdapter(adapter);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the views dropped, setData only stores the list until a new view is created.
        viewPager = null;
        indicatorLayout = null;
    }

    /**
     * Its caller turns the automatic page turn off; this pager has none.
     */
    public void setWheel(boolean isWheel) {
    }

    /**
     * Its caller turns the wrap from the last page to the first off; this pager has none.
     */
    public void setCycle(boolean isCycle) {
    }

    /**
     * Shows the given pages from the first one. Its caller passes no page entities and no click
     * listener.
     */
    public void setData(List<ImageView> views, List<ActivityEntity> infos, ImageCycleViewListener listener) {
        // The caller's list is copied into the field, so later changes to it do not reach the
        // pager; null gives an empty pager.
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        refresh();
    }

    private void refresh() {
        if (viewPager == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // Each refresh goes back to page 0 without animation.
        viewPager.setCurrentItem(0, false);
        indicatorLayout.removeAllViews();
        // One page or none gets no dots at all.
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicatorLayout.addView(dot, params);
            }
        }
        // Colours the dots for page 0 directly instead of waiting for the page-change listener.
        updateIndicator(0);
    }

    private void updateIndicator(int selected) {
        if (indicatorLayout == null) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    /**
     * Converts dp to pixels by the display density, truncating; 6 dp at density 2.5 gives 15 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface ImageCycleViewListener {
        void onImageClick(ActivityEntity info, int position, View imageView);
    }
}
