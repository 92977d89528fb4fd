/*
 * Holds a tab's title and two icon resource ids and hands them to the tab layout library through
 * its CustomTabEntity getters.
 */
package com.talnotor.mvp.entity.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    private int normRes;
    private int selRes;


    /**
     * The argument order is title, then the unselected icon, then the selected icon.
     */
    public TabEntity(String title, int normRes, int selRes) {
        this.title = title;
        this.normRes = normRes;
        this.selRes = selRes;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selRes;
    }

    @Override
    public int getTabUnselectedIcon() {
        return normRes;
    }
}
