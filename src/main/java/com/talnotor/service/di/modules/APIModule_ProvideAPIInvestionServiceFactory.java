/*
 * Supplies APIInvestion to the injection graph by passing an APIService, a Gson and a
 * ChopstickService from their providers to APIModule.provideAPIInvestionService. The factory is
 * built either through create or the constructor with identical arguments. Each get() call runs
 * the module method again rather than reusing an earlier result.
 */
package com.talnotor.service.di.modules;

import com.talnotor.service.ChopstickService;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideAPIInvestionServiceFactory
        implements Factory<APIInvestion> {

    private final APIModule module;

    private final Provider<APIService> apiServiceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ChopstickService> chopstickServiceProvider;

    public APIModule_ProvideAPIInvestionServiceFactory(
            APIModule module,
            Provider<APIService> apiServiceProvider,
            Provider<Gson> gsonProvider,
            Provider<ChopstickService> chopstickServiceProvider
    ) {
        // Enforced only when assertions are enabled. Otherwise a null argument surfaces later as a
        // NullPointerException inside get().
        assert module != null;
        assert apiServiceProvider != null;
        assert gsonProvider != null;
        assert chopstickServiceProvider != null;
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.gsonProvider = gsonProvider;
        this.chopstickServiceProvider = chopstickServiceProvider;
    }

    @Override
    public APIInvestion get() {
        // Each provider's get() runs before the module method, in argument order. A null
        // APIInvestion is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideAPIInvestionService(apiServiceProvider.get(), gsonProvider.get(), chopstickServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<APIInvestion> create(
            APIModule module, Provider<APIService> apiServiceProvider,
            Provider<Gson> gsonProvider,
            Provider<ChopstickService> chopstickServiceProvider) {
        return new APIModule_ProvideAPIInvestionServiceFactory(module, apiServiceProvider, gsonProvider, chopstickServiceProvider);
    }


}
