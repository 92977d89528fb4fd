// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout, not served by any
// registry): a white-outlined segmented control for a coloured app bar; the current segment is
// filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class SegmentTabLayout extends TabStrip {
    /**
     * These colours are fixed in this stub, unlike FlycoTabLayout's SegmentTabLayout, where the
     * bar, indicator and text colours come from its tl_ layout attributes.
     */
    private static final int BAR_TEXT_COLOR = 0xFFFFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;
    private static final int FILL_TEXT_COLOR = 0xFF333333;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), FILL_COLOR);
        border.setCornerRadius(dp(4));
        tabsContainer.setBackgroundDrawable(border);
    }

    public void setTabData(String[] titles) {
        setTitles(Arrays.asList(titles));
    }

    @Override
    void styleTab(View tab, TextView title, boolean selected) {
        title.setTextColor(selected ? FILL_TEXT_COLOR : BAR_TEXT_COLOR);
        title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        if (selected) {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(FILL_COLOR);
            fill.setCornerRadius(dp(4));
            tab.setBackgroundDrawable(fill);
        } else {
            tab.setBackgroundDrawable(null);
        }
    }

    @Override
    boolean spreadTabs() {
        return false;
    }

    @Override
    boolean showIndicator() {
        return false;
    }
}
