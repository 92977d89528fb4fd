/*
 * Dagger component scoped per activity. It builds on AppComponent and ActivityModule and exposes
 * an Activity from its graph.
 */
package com.talnotor.mvp.injection.components;

import android.app.Activity;

import com.talnotor.mvp.injection.modules.ActivityModule;
import com.talnotor.mvp.injection.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * 获取Activity
     */
    Activity getActivity();
}
