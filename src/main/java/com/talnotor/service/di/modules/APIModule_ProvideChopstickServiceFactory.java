/*
 * Supplies ChopstickService through APIModule.provideChopstickService. No provider is needed
 * because the module already holds the Application.
 */
package com.talnotor.service.di.modules;

import com.talnotor.service.ChopstickService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvideChopstickServiceFactory
        implements Factory<ChopstickService> {

    private final APIModule module;

    public APIModule_ProvideChopstickServiceFactory(APIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ChopstickService get() {
        // A null result throws NullPointerException with this message rather than reaching
        // callers.
        return Preconditions.checkNotNull(module.provideChopstickService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChopstickService> create(APIModule module) {
        return new APIModule_ProvideChopstickServiceFactory(module);
    }


}
