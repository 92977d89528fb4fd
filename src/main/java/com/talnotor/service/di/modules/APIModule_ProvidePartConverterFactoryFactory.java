/*
 * Supplies the PartConverterFactory, which Retrofit tries second among its converters. It comes
 * from APIModule.providePartConverterFactory, which needs no other dependency.
 */
package com.talnotor.service.di.modules;

import com.talnotor.service.converter.PartConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvidePartConverterFactoryFactory
        implements Factory<PartConverterFactory> {

    private final APIModule module;

    public APIModule_ProvidePartConverterFactoryFactory(APIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PartConverterFactory get() {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePartConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PartConverterFactory> create(APIModule module) {
        return new APIModule_ProvidePartConverterFactoryFactory(module);
    }


}
