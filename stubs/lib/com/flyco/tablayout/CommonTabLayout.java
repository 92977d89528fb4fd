// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout, not served by any
// registry): equal-width tabs from CustomTabEntity titles, the current one underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
    }

    @Override
    boolean spreadTabs() {
        return true;
    }

    @Override
    boolean showIndicator() {
        return true;
    }
}
