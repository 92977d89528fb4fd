/*
 * Supplies the CustomConverterFactory, the first converter Retrofit consults. APIModule builds it
 * from the ChopstickService obtained through the provider each time get() is called.
 */
package com.talnotor.service.di.modules;

import com.talnotor.service.ChopstickService;
import com.talnotor.service.converter.CustomConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideCustomConverterFactoryFactory
        implements Factory<CustomConverterFactory> {

    private final APIModule module;

    private final Provider<ChopstickService> chopstickServiceProvider;

    public APIModule_ProvideCustomConverterFactoryFactory(
            APIModule module,
            Provider<ChopstickService> chopstickServiceProvider
    ) {
        // Enforced only when the JVM runs with assertions enabled.
        assert module != null;
        assert chopstickServiceProvider != null;
        this.module = module;
        this.chopstickServiceProvider = chopstickServiceProvider;
    }

    @Override
    public CustomConverterFactory get() {
        // The ChopstickService provider is resolved before the module method runs. A null factory
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCustomConverterFactory(chopstickServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CustomConverterFactory> create(APIModule module, Provider<ChopstickService> chopstickServiceProvider) {
        return new APIModule_ProvideCustomConverterFactoryFactory(module, chopstickServiceProvider);
    }


}
