/*
 * Builds WXEntryActivityPresenter instances for injection. get() takes one APIUser, Gson and
 * LocalPersistent from their providers and calls the presenter's injectable constructor. It then
 * runs the members injector on the new object and returns it, so each call yields a fresh
 * presenter; create() is a static shortcut to the constructor.
 */
package com.pridelia.pridelia.wxapi;

import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WXEntryActivityPresenter_Factory implements Factory<WXEntryActivityPresenter> {
  private final MembersInjector<WXEntryActivityPresenter> wXEntryActivityPresenterMembersInjector;
  private final Provider<APIUser> apiUserProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LocalPersistent> localPersistentProvider;

  public WXEntryActivityPresenter_Factory(
      MembersInjector<WXEntryActivityPresenter> wXEntryActivityPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert wXEntryActivityPresenterMembersInjector != null;
    this.wXEntryActivityPresenterMembersInjector = wXEntryActivityPresenterMembersInjector;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public WXEntryActivityPresenter get() {
    // injectMembers fills any injectable fields or methods of the presenter after construction and
    // returns the same instance.
    return MembersInjectors.injectMembers(
        wXEntryActivityPresenterMembersInjector,
        new WXEntryActivityPresenter(
            apiUserProvider.get(), gsonProvider.get(), localPersistentProvider.get()));
  }

  public static Factory<WXEntryActivityPresenter> create(
      MembersInjector<WXEntryActivityPresenter> wXEntryActivityPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new WXEntryActivityPresenter_Factory(
        wXEntryActivityPresenterMembersInjector,
        apiUserProvider,
        gsonProvider,
        localPersistentProvider);
  }
}
