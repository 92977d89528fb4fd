// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served by any
// registry): a scrollable tab strip titled by a ViewPager's page titles and kept in step with it.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One tab per page, titled by the adapter's getPageTitle; the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title);
        }
        setTitles(titles);
        setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    void onTabClick(int position) {
        // the listener is told first: the pager's page callback moves the current tab as well
        super.onTabClick(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    boolean spreadTabs() {
        return false;
    }

    @Override
    boolean showIndicator() {
        return true;
    }
}
