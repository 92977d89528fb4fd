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
 * Image pager fragment with page dots. With wheel on (the default) it moves to the next page every
 * few seconds; with cycle on (the default) that move wraps from the last page to the first,
 * otherwise it stops at the last page.
 */
public class CycleViewPager extends Fragment {

    private static final int WHEEL_INTERVAL = 4000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private CycleViewPagerHandler handler;

    private final List<ImageView> views = new ArrayList<>();
    private List<ActivityEntity> infos;
    private ImageCycleViewListener listener;
    private boolean isWheel = true;
    private boolean isCycle = true;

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

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || views.size() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= views.size()) {
                if (!isCycle) {
                    return;
                }
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        handler = new CycleViewPagerHandler(context);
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
                scheduleWheel();
            }
        });
        viewPager.setAdapter(adapter);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(wheelRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(wheelRunnable);
        viewPager = null;
        indicatorLayout = null;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        scheduleWheel();
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Shows the given pages from the first one.
     *
     * @param infos    entity of each page, handed to the listener (may be null)
     * @param listener page click listener (may be null)
     */
    public void setData(List<ImageView> views, List<ActivityEntity> infos, ImageCycleViewListener listener) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        this.infos = infos;
        this.listener = listener;
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityEntity info = CycleViewPager.this.infos != null
                            && position < CycleViewPager.this.infos.size()
                            ? CycleViewPager.this.infos.get(position) : null;
                    CycleViewPager.this.listener.onImageClick(info, position, v);
                }
            });
        }
        refresh();
    }

    private void refresh() {
        if (viewPager == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        indicatorLayout.removeAllViews();
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicatorLayout.addView(dot, params);
            }
        }
        updateIndicator(0);
        scheduleWheel();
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
     * Restarts the wheel timer from now, or stops it when wheel is off.
     */
    private void scheduleWheel() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && isResumed() && views.size() > 1) {
            handler.postDelayed(wheelRunnable, WHEEL_INTERVAL);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface ImageCycleViewListener {
        void onImageClick(ActivityEntity info, int position, View imageView);
    }
}
