/*
 * Produces RangeActivityPresenter objects for Dagger: each get builds one with the no-argument
 * constructor and runs the members injector on it before returning it.
 */
package com.talnotor.way.ui.range;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RangeActivityPresenter_Factory implements Factory<RangeActivityPresenter> {
  private final MembersInjector<RangeActivityPresenter> rangeActivityPresenterMembersInjector;

  public RangeActivityPresenter_Factory(
      MembersInjector<RangeActivityPresenter> rangeActivityPresenterMembersInjector) {
    // Checked only when JVM assertions are enabled; otherwise a null injector is stored unchecked.
    assert rangeActivityPresenterMembersInjector != null;
    this.rangeActivityPresenterMembersInjector = rangeActivityPresenterMembersInjector;
  }

  @Override
  public RangeActivityPresenter get() {
    // Creates a fresh presenter on every call; this factory holds no cached instance.
    return MembersInjectors.injectMembers(
        rangeActivityPresenterMembersInjector, new RangeActivityPresenter());
  }

  public static Factory<RangeActivityPresenter> create(
      MembersInjector<RangeActivityPresenter> rangeActivityPresenterMembersInjector) {
    return new RangeActivityPresenter_Factory(rangeActivityPresenterMembersInjector);
  }
}
