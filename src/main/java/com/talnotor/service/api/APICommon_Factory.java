/*
 * Supplies APICommon instances for Dagger. Each get() call builds a fresh APICommon from the three
 * providers' current values, then runs it through the members injector before returning it.
 */
package com.talnotor.service.api;

import com.talnotor.service.ChopstickService;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class APICommon_Factory implements Factory<APICommon> {
  private final MembersInjector<APICommon> aPICommonMembersInjector;
  private final Provider<APIService> apiServiceProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ChopstickService> chopstickServiceProvider;

  public APICommon_Factory(
      MembersInjector<APICommon> aPICommonMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // These asserts only check when assertions are enabled at runtime; otherwise a null argument
    // is stored and fails later inside get().
    assert aPICommonMembersInjector != null;
    this.aPICommonMembersInjector = aPICommonMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert chopstickServiceProvider != null;
    this.chopstickServiceProvider = chopstickServiceProvider;
  }

  @Override
  public APICommon get() {
    // Nothing is cached, so any scoping must come from whatever wraps this factory.
    return MembersInjectors.injectMembers(
        aPICommonMembersInjector,
        new APICommon(
            apiServiceProvider.get(), gsonProvider.get(), chopstickServiceProvider.get()));
  }

  public static Factory<APICommon> create(
      MembersInjector<APICommon> aPICommonMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // Static entry point equivalent to the constructor, typed as the Factory interface.
    return new APICommon_Factory(
        aPICommonMembersInjector, apiServiceProvider, gsonProvider, chopstickServiceProvider);
  }
}
