/*
 * Supplies APIUser instances for Dagger. Each get() reads the three providers, constructs a new
 * APIUser from their values and passes it through the members injector before returning it.
 */
package com.talnotor.service.api;

import com.talnotor.service.ChopstickService;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class APIUser_Factory implements Factory<APIUser> {
  private final MembersInjector<APIUser> aPIUserMembersInjector;
  private final Provider<APIService> apiServiceProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ChopstickService> chopstickServiceProvider;

  public APIUser_Factory(
      MembersInjector<APIUser> aPIUserMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // These checks run only with assertions enabled; otherwise a null value is stored and fails at
    // get().
    assert aPIUserMembersInjector != null;
    this.aPIUserMembersInjector = aPIUserMembersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert chopstickServiceProvider != null;
    this.chopstickServiceProvider = chopstickServiceProvider;
  }

  @Override
  public APIUser get() {
    // No instance is reused; each call yields a separate APIUser.
    return MembersInjectors.injectMembers(
        aPIUserMembersInjector,
        new APIUser(apiServiceProvider.get(), gsonProvider.get(), chopstickServiceProvider.get()));
  }

  public static Factory<APIUser> create(
      MembersInjector<APIUser> aPIUserMembersInjector,
      Provider<APIService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ChopstickService> chopstickServiceProvider) {
    // Static factory method equivalent to the constructor, returning the Factory interface type.
    return new APIUser_Factory(
        aPIUserMembersInjector, apiServiceProvider, gsonProvider, chopstickServiceProvider);
  }
}
