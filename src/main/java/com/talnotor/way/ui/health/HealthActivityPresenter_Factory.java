/*
 * Supplies HealthActivityPresenter instances for Dagger. get builds a new presenter with the
 * no-argument constructor and runs the members injector on it before returning, so each call
 * yields a separate instance. create is a static shortcut for the constructor.
 */
package com.talnotor.way.ui.health;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HealthActivityPresenter_Factory implements Factory<HealthActivityPresenter> {
  private final MembersInjector<HealthActivityPresenter> healthActivityPresenterMembersInjector;

  public HealthActivityPresenter_Factory(
      MembersInjector<HealthActivityPresenter> healthActivityPresenterMembersInjector) {
    assert healthActivityPresenterMembersInjector != null;
    this.healthActivityPresenterMembersInjector = healthActivityPresenterMembersInjector;
  }

  @Override
  public HealthActivityPresenter get() {
    // The presenter is constructed first and then passed to the members injector, which fills any
    // injected fields before the caller sees it.
    return MembersInjectors.injectMembers(
        healthActivityPresenterMembersInjector, new HealthActivityPresenter());
  }

  public static Factory<HealthActivityPresenter> create(
      MembersInjector<HealthActivityPresenter> healthActivityPresenterMembersInjector) {
    return new HealthActivityPresenter_Factory(healthActivityPresenterMembersInjector);
  }
}
