/*
 * Creates InvestigateCatalogPresenter objects for Dagger. Each get call takes a LocalPersistent
 * and a CacheManager from their providers and passes them to the package-private constructor. It
 * then runs the members injector on the new presenter before returning it. The static create
 * method builds the factory from the injector and the two providers, which the constructor stores
 * as given.
 */
package com.talnotor.way.ui.investigate;

import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestigateCatalogPresenter_Factory implements Factory<InvestigateCatalogPresenter> {
  private final MembersInjector<InvestigateCatalogPresenter> investigateCatalogPresenterMembersInjector;
  private final Provider<LocalPersistent> localPersistentProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public InvestigateCatalogPresenter_Factory(
      MembersInjector<InvestigateCatalogPresenter> investigateCatalogPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider is stored and
    // fails only when get is called.
    assert investigateCatalogPresenterMembersInjector != null;
    this.investigateCatalogPresenterMembersInjector = investigateCatalogPresenterMembersInjector;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public InvestigateCatalogPresenter get() {
    // The providers are asked on every get, so whether two presenters share a LocalPersistent or
    // CacheManager depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        investigateCatalogPresenterMembersInjector,
        new InvestigateCatalogPresenter(localPersistentProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<InvestigateCatalogPresenter> create(
      MembersInjector<InvestigateCatalogPresenter> investigateCatalogPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new InvestigateCatalogPresenter_Factory(
        investigateCatalogPresenterMembersInjector, localPersistentProvider, cacheManagerProvider);
  }
}
