/*
 * Builds AboutUsActivityPresenter. get asks the LocalPersistent provider for a value, constructs
 * the presenter with it, then runs the members injector on the new object. create just wraps both
 * inputs in a new factory.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutUsActivityPresenter_Factory
    implements Factory<AboutUsActivityPresenter> {
  private final MembersInjector<AboutUsActivityPresenter>
      aboutUsActivityPresenterMembersInjector;
  private final Provider<LocalPersistent> localPersistentProvider;

  public AboutUsActivityPresenter_Factory(
      MembersInjector<AboutUsActivityPresenter> aboutUsActivityPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider) {  
    // These asserts reject null inputs only when assertions are enabled; otherwise a null input
    // fails later, inside get.
    assert aboutUsActivityPresenterMembersInjector != null;
    this.aboutUsActivityPresenterMembersInjector = aboutUsActivityPresenterMembersInjector;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public AboutUsActivityPresenter get() {  
    // Each call asks the provider again, so every presenter receives whatever instance the
    // provider yields at that moment.
    return MembersInjectors.injectMembers(
        aboutUsActivityPresenterMembersInjector,
        new AboutUsActivityPresenter(localPersistentProvider.get()));
  }

  public static Factory<AboutUsActivityPresenter> create(
      MembersInjector<AboutUsActivityPresenter> aboutUsActivityPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider) {  
    return new AboutUsActivityPresenter_Factory(
        aboutUsActivityPresenterMembersInjector, localPersistentProvider);
  }
}
