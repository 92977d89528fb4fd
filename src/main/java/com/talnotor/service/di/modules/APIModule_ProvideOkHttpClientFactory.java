package com.talnotor.service.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideOkHttpClientFactory
        implements Factory<OkHttpClient> {

    private final APIModule module;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public APIModule_ProvideOkHttpClientFactory(
            APIModule module,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider
    ) {
        assert module != null;
        assert loggingInterceptorProvider != null;
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(APIModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new APIModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
    }


}
