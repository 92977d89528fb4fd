/*
 * App bar builder whose center is a segmented tab strip filled from a string array and whose right
 * side is an optional inflated layout. Tab events go to a listener that can be set or replaced at
 * any time, because the inner listener reads the field when each event fires.
 */
package com.talnotor.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;

import com.talnotor.mvp.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TabAppbarBuilder extends AppBarBuilder {
    private String[] tabEntities;
    private OnTabSelectListener onTabSelectListener;
    private int rightTextMenu;
    /**
     * Holds the tab layout inflated most recently. Because the base initView calls getCenterSpace
     * twice, this ends up pointing at the second inflation, which is the one added. Until
     * getCenterSpace has run it is null, and setCurrentTab throws.
     */
    SegmentTabLayout commonTabLayout;

    @Override
    protected View getCenterSpace(LayoutInflater inflater) {
        // Inflated without a parent, so layout params are assigned only when the base class adds
        // the view to its container.
        View view = inflater.inflate(R.layout.tab_layout, null);
        commonTabLayout = (SegmentTabLayout) view.findViewById(R.id.tablayout);
        // The tab entities must be set before the fragment initializes its view, because this is
        // the only place they are applied.
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                }
            }
        });
        return view;
    }

    public void setCurrentTab(int pos) {
        commonTabLayout.setCurrentTab(pos);
    }

    @Override
    protected View getRightSpace(LayoutInflater inflater) {
        // The default value of 0 means no right layout. Returning null tells the base class to
        // leave the right container as it is.
        if (rightTextMenu != 0) {
            return inflater.inflate(rightTextMenu, null);
        }
        return null;
    }

    public TabAppbarBuilder setTabEntities(String[] entities) {
        this.tabEntities = entities;
        return this;
    }

    public TabAppbarBuilder setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
        return this;
    }

    public TabAppbarBuilder setRightTextMenu(int rightTextMenu) {
        this.rightTextMenu = rightTextMenu;
        return this;
    }
}
