/*
 * Both bindings are singletons. The GlideCatch is built from the Application that
 * provideApplication binds, so both share one Application.
 */
package com.talnotor.mvp.injection.modules;

import android.app.Application;

import com.talnotor.mvp.utils.GlideCatch;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App-wide bindings built from the Application given at construction.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    GlideCatch provideGliCache(Application application) {
        return new GlideCatch(application);
    }
}
