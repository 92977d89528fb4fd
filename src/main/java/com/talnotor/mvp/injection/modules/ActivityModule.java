/*
 * Binds the Activity passed to the constructor, so it can be injected as one instance per
 * PerActivity scope.
 */
package com.talnotor.mvp.injection.modules;

import android.app.Activity;

import com.talnotor.mvp.injection.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }
}
