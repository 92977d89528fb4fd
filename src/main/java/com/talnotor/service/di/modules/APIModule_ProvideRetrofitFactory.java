package com.talnotor.service.di.modules;

import com.talnotor.service.converter.CustomConverterFactory;
import com.talnotor.service.converter.PartConverterFactory;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideRetrofitFactory
        implements Factory<Retrofit> {

    private final APIModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<CustomConverterFactory> customConverterFactoryProvider;

    private final Provider<PartConverterFactory> partConverterFactoryProvider;

    private final Provider<Gson> gsonProvider;

    public APIModule_ProvideRetrofitFactory(
            APIModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<CustomConverterFactory> customConverterFactoryProvider,
            Provider<PartConverterFactory> partConverterFactoryProvider,
            Provider<Gson> gsonProvider
    ) {
        assert module != null;
        assert okHttpClientProvider != null;
        assert customConverterFactoryProvider != null;
        assert partConverterFactoryProvider != null;
        assert gsonProvider != null;
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.customConverterFactoryProvider = customConverterFactoryProvider;
        this.partConverterFactoryProvider = partConverterFactoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return Preconditions.checkNotNull(module.provideRetrofit(okHttpClientProvider.get(), customConverterFactoryProvider.get(), partConverterFactoryProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(
            APIModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<CustomConverterFactory> customConverterFactoryProvider,
            Provider<PartConverterFactory> partConverterFactoryProvider,
            Provider<Gson> gsonProvider) {
        return new APIModule_ProvideRetrofitFactory(module, okHttpClientProvider, customConverterFactoryProvider, partConverterFactoryProvider, gsonProvider);
    }


}
