/*
 * Builds a RegisterPresenter each time get() is called, using an APIUser, a Gson and a
 * LocalPersistent taken from their providers as constructor arguments. It then runs the members
 * injector over the new object, so any field or method injection happens after the constructor has
 * finished. The static create method is the wiring entry point and only wraps the constructor.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<APIUser> apiUserProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocalPersistent> localPersistentProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null is stored
    // silently and surfaces later as a failure inside get().
    assert registerPresenterMembersInjector != null;
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Every call asks each provider again, so whether instances are shared depends on how the
    // providers are scoped, not on this factory; the presenter handed to injectMembers is the one
    // returned.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector,
        new RegisterPresenter(
            apiUserProvider.get(), gsonProvider.get(), localPersistentProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new RegisterPresenter_Factory(
        registerPresenterMembersInjector, apiUserProvider, gsonProvider, localPersistentProvider);
  }
}
