package com.talnotor.mvp;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.talnotor.mvp.injection.components.ActivityComponent;
import com.talnotor.mvp.injection.components.AppComponent;
import com.talnotor.mvp.injection.components.FragmentComponent;

/**
 * Base application. The app subclass builds its AppComponent in setupComponent and supplies the
 * activity and fragment components.
 */
public abstract class MVPApplication extends Application {
    private static MVPApplication instance;

    protected AppComponent appComponent;

    public static MVPApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Subclasses use appComponent right after super.onCreate(), so it is built here.
        setupComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    protected abstract void setupComponent();

    public abstract ActivityComponent getActivityComponent(Activity activity);

    public abstract FragmentComponent getFragmentComponent(Fragment fragment);
}
