/*
 * Dagger factory that supplies a GlideCatch by calling AppModule.provideGliCache with the
 * Application from its provider on every get. The static create method builds it, and the
 * constructor checks both inputs only when assertions are enabled. If the module returns null, get
 * throws a NullPointerException with a fixed message.
 */
package com.talnotor.mvp.injection.modules;

import android.app.Application;

import com.talnotor.mvp.utils.GlideCatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGliCacheFactory implements Factory<GlideCatch> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_ProvideGliCacheFactory(AppModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GlideCatch get() {
        return Preconditions.checkNotNull(
                module.provideGliCache(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlideCatch> create(
            AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideGliCacheFactory(module, applicationProvider);
    }

}
