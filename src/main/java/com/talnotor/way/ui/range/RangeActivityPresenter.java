/*
 * Builds one tab entry per name in tabNames and hands the list to RangeActivity when the presenter
 * is created.
 */
package com.talnotor.way.ui.range;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.entity.tab.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import javax.inject.Inject;

class RangeActivityPresenter extends ActivityPresenter<RangeActivity> {

    @Inject RangeActivityPresenter() {
        super();
    }

    private String[] tabNames = {"三天膳食", "频率法(入门)", "频率法(专业)"};
    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    @Override public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Clearing first keeps exactly three entries if onCreate runs again on the same presenter.
        customTabEntities.clear();
        for (String tabName : tabNames) {
            CustomTabEntity customTabEntity = new TabEntity(tabName, 0, 0);
            customTabEntities.add(customTabEntity);
        }
        // The view must already be attached here, since the labels are pushed during onCreate.
        view.setTabData(customTabEntities);
    }
}
