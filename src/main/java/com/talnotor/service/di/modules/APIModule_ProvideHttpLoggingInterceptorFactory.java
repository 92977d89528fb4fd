package com.talnotor.service.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideHttpLoggingInterceptorFactory
        implements Factory<HttpLoggingInterceptor> {

    private final APIModule module;

    public APIModule_ProvideHttpLoggingInterceptorFactory(APIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpLoggingInterceptor> create(APIModule module) {
        return new APIModule_ProvideHttpLoggingInterceptorFactory(module);
    }


}
