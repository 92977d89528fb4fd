/*
 * Supplies WXEntryActivityPresenter instances. Each get call builds a new presenter from the
 * current values of the three providers, then runs the members injector on it. create is the
 * static entry point and takes the same four arguments as the constructor.
 */
package com.talnotor.way.wxapi;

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
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored and
    // only fails later, inside get.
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
    // The presenter is constructed first and injected second, so member injection works on a fully
    // built object. The object passed to injectMembers is what get returns. Nothing is cached, so
    // every call yields a new presenter.
    return MembersInjectors.injectMembers(
        wXEntryActivityPresenterMembersInjector, 
        new WXEntryActivityPresenter(
            apiUserProvider.get(), gsonProvider.get(), localPersistentProvider.get()  ));
  }

  public static Factory<WXEntryActivityPresenter> create(
      MembersInjector<WXEntryActivityPresenter> wXEntryActivityPresenterMembersInjector, 
      Provider<APIUser> apiUserProvider, 
      Provider<Gson> gsonProvider, 
      Provider<LocalPersistent> localPersistentProvider) {  
    return new WXEntryActivityPresenter_Factory(
        wXEntryActivityPresenterMembersInjector, apiUserProvider, gsonProvider, localPersistentProvider);
  }
}
