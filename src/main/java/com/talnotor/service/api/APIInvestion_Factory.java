/*
 * Supplies APIInvestion instances for Dagger. On every get() it pulls the current APIService, Gson
 * and ChopstickService from their providers, constructs a new APIInvestion and lets the members
 * injector fill any injectable fields before returning it.
 */
package com.talnotor.service.api;

import com.talnotor.service.ChopstickService;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class APIInvestion_Factory implements Factory<APIInvestion> {
  private final MembersInjector<APIInvestion> aPIInvestionMembersInjector;
  private final Provider<APIService> apiServiceProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ChopstickService> chopstickServiceProvider;

  public APIInvestion_Factory(
      MembersInjector<APIInvestion> aPIInvestionMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // Checked only when assertions are enabled; without them a null provider is kept and surfaces
    // as an exception on the first get().
    assert aPIInvestionMembersInjector != null;
    this.aPIInvestionMembersInjector = aPIInvestionMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert chopstickServiceProvider != null;
    this.chopstickServiceProvider = chopstickServiceProvider;
  }

  @Override
  public APIInvestion get() {
    // A new instance per call, with no caching here.
    return MembersInjectors.injectMembers(
        aPIInvestionMembersInjector,
        new APIInvestion(
            apiServiceProvider.get(), gsonProvider.get(), chopstickServiceProvider.get()));
  }

  public static Factory<APIInvestion> create(
      MembersInjector<APIInvestion> aPIInvestionMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // Same as calling the constructor, but returns the Factory interface type.
    return new APIInvestion_Factory(
        aPIInvestionMembersInjector, apiServiceProvider, gsonProvider, chopstickServiceProvider);
  }
}
