package com.talnotor.service.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvideGsonFactory
        implements Factory<Gson> {

    private final APIModule module;

    public APIModule_ProvideGsonFactory(APIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(APIModule module) {
        return new APIModule_ProvideGsonFactory(module);
    }


}
