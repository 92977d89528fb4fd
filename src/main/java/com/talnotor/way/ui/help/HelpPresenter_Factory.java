/*
 * Builds HelpPresenter instances for Dagger. Each get call takes a LocalPersistent from its
 * provider, constructs the presenter with it, then runs the members injector over the new object
 * before returning it. The static create method wires both dependencies into a new factory.
 */
package com.talnotor.way.ui.help;

import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
  private final MembersInjector<HelpPresenter> helpPresenterMembersInjector;
  private final Provider<LocalPersistent> localPersistentProvider;

  public HelpPresenter_Factory(
      MembersInjector<HelpPresenter> helpPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider) {
    // These asserts run only with assertions enabled, so otherwise a null argument is stored as
    // is.
    assert helpPresenterMembersInjector != null;
    this.helpPresenterMembersInjector = helpPresenterMembersInjector;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public HelpPresenter get() {
    // Construction comes before member injection, so the presenter handed to the injector already
    // holds its LocalPersistent.
    return MembersInjectors.injectMembers(
        helpPresenterMembersInjector, new HelpPresenter(localPersistentProvider.get()));
  }

  public static Factory<HelpPresenter> create(
      MembersInjector<HelpPresenter> helpPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider) {
    return new HelpPresenter_Factory(helpPresenterMembersInjector, localPersistentProvider);
  }
}
