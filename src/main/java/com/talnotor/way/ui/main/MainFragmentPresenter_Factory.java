/*
 * Creates MainFragmentPresenter for Dagger: get builds a new presenter from the current values of
 * the two providers, then runs the members injector on it and returns the result.
 */
package com.talnotor.way.ui.main;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  private final MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector;
  private final Provider<LocalPersistent> localPersistentProvider;
  private final Provider<APIInvestion> apiInvestionProvider;

  public MainFragmentPresenter_Factory(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<APIInvestion> apiInvestionProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert mainFragmentPresenterMembersInjector != null;
    this.mainFragmentPresenterMembersInjector = mainFragmentPresenterMembersInjector;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  /**
   * Each call builds a separate presenter; nothing is cached here.
   */
  @Override
  public MainFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        mainFragmentPresenterMembersInjector,
        new MainFragmentPresenter(localPersistentProvider.get(), apiInvestionProvider.get()));
  }

  /**
   * Static entry point that only forwards its three arguments to the constructor.
   */
  public static Factory<MainFragmentPresenter> create(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<APIInvestion> apiInvestionProvider) {
    return new MainFragmentPresenter_Factory(
        mainFragmentPresenterMembersInjector, localPersistentProvider, apiInvestionProvider);
  }
}
