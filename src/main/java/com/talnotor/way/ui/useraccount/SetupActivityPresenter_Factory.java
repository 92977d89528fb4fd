/*
 * Builds a SetupActivityPresenter on each get() call from five dependency providers, then applies
 * the members injector to the new instance. The providers are read at call time, not at
 * construction, so each call can receive fresh or shared dependencies depending on their scopes.
 * create is the static wiring entry point and only forwards to the constructor.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.utils.GlideCatch;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetupActivityPresenter_Factory implements Factory<SetupActivityPresenter> {
  private final MembersInjector<SetupActivityPresenter> setupActivityPresenterMembersInjector;

  private final Provider<GlideCatch> glideCatchProvider;

  private final Provider<APIUser> apiUserProvider;

  private final Provider<APICommon> apiCommonProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocalPersistent> localPersistentProvider;

  public SetupActivityPresenter_Factory(
      MembersInjector<SetupActivityPresenter> setupActivityPresenterMembersInjector,
      Provider<GlideCatch> glideCatchProvider,
      Provider<APIUser> apiUserProvider,
      Provider<APICommon> apiCommonProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // Null checks rely on Java asserts, so with assertions disabled a null provider is accepted
    // here and only fails when get() calls it.
    assert setupActivityPresenterMembersInjector != null;
    this.setupActivityPresenterMembersInjector = setupActivityPresenterMembersInjector;
    assert glideCatchProvider != null;
    this.glideCatchProvider = glideCatchProvider;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
    assert apiCommonProvider != null;
    this.apiCommonProvider = apiCommonProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public SetupActivityPresenter get() {
    // The provider calls follow the constructor's parameter order: glideCatch, apiUser, apiCommon,
    // gson, localPersistent. Adding a presenter dependency means a new provider field, a new
    // parameter in both this constructor and create, and a matching argument in this call, all
    // kept in that order.
    return MembersInjectors.injectMembers(
        setupActivityPresenterMembersInjector,
        new SetupActivityPresenter(
            glideCatchProvider.get(),
            apiUserProvider.get(),
            apiCommonProvider.get(),
            gsonProvider.get(),
            localPersistentProvider.get()));
  }

  /**
   * Returns the Factory interface type, so callers depend only on get() and not on this concrete
   * class.
   */
  public static Factory<SetupActivityPresenter> create(
      MembersInjector<SetupActivityPresenter> setupActivityPresenterMembersInjector,
      Provider<GlideCatch> glideCatchProvider,
      Provider<APIUser> apiUserProvider,
      Provider<APICommon> apiCommonProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new SetupActivityPresenter_Factory(
        setupActivityPresenterMembersInjector,
        glideCatchProvider,
        apiUserProvider,
        apiCommonProvider,
        gsonProvider,
        localPersistentProvider);
  }
}
