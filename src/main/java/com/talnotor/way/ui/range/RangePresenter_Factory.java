/*
 * Supplies RangePresenter objects for Dagger. On each get it pulls an APIInvestion and a
 * LocalPersistent from their providers and passes them to the constructor. It then runs the
 * members injector on the new object before returning it. The static create builds the factory
 * from those three collaborators.
 */
package com.talnotor.way.ui.range;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RangePresenter_Factory implements Factory<RangePresenter> {
  private final MembersInjector<RangePresenter> rangePresenterMembersInjector;

  private final Provider<APIInvestion> apiInvestionProvider;

  private final Provider<LocalPersistent> localPersistentProvider;

  public RangePresenter_Factory(
      MembersInjector<RangePresenter> rangePresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // These null checks act only when assertions are enabled; otherwise nulls are stored as given.
    assert rangePresenterMembersInjector != null;
    this.rangePresenterMembersInjector = rangePresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public RangePresenter get() {
    // Dependencies are fetched per call, so whether presenters share an API client or persistence
    // object depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        rangePresenterMembersInjector,
        new RangePresenter(apiInvestionProvider.get(), localPersistentProvider.get()));
  }

  public static Factory<RangePresenter> create(
      MembersInjector<RangePresenter> rangePresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // Passes the three collaborators straight through in constructor order.
    return new RangePresenter_Factory(
        rangePresenterMembersInjector, apiInvestionProvider, localPersistentProvider);
  }
}
