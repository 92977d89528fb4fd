/*
 * Supplies InvestigatePresenter instances to Dagger. Each get() builds a new presenter with its
 * no-argument constructor. It then runs the presenter through the stored members injector, so the
 * caller receives it with its fields already injected. create() is the static entry point that
 * wraps an injector in this factory.
 */
package com.talnotor.way.ui.investigate;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InvestigatePresenter_Factory implements Factory<InvestigatePresenter> {
  private final MembersInjector<InvestigatePresenter> investigatePresenterMembersInjector;

  public InvestigatePresenter_Factory(
      MembersInjector<InvestigatePresenter> investigatePresenterMembersInjector) {
    assert investigatePresenterMembersInjector != null;
    this.investigatePresenterMembersInjector = investigatePresenterMembersInjector;
  }

  @Override
  public InvestigatePresenter get() {
    return MembersInjectors.injectMembers(
        investigatePresenterMembersInjector, new InvestigatePresenter());
  }

  public static Factory<InvestigatePresenter> create(
      MembersInjector<InvestigatePresenter> investigatePresenterMembersInjector) {
    return new InvestigatePresenter_Factory(investigatePresenterMembersInjector);
  }
}
