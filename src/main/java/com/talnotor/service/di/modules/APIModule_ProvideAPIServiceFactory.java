/*
 * Supplies the APIService proxy by handing the Retrofit instance from its provider to
 * APIModule.provideAPIService. get() calls the module every time and keeps no result itself.
 */
package com.talnotor.service.di.modules;

import com.talnotor.service.api.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class APIModule_ProvideAPIServiceFactory
        implements Factory<APIService> {

    private final APIModule module;

    private final Provider<Retrofit> retrofitProvider;

    public APIModule_ProvideAPIServiceFactory(APIModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        assert retrofitProvider != null;
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public APIService get() {
        // The Retrofit provider is resolved first. A null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAPIService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<APIService> create(APIModule module, Provider<Retrofit> retrofitProvider) {
        return new APIModule_ProvideAPIServiceFactory(module, retrofitProvider);
    }


}
