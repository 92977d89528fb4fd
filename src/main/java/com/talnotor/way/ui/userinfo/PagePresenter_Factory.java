/*
 * Creates PagePresenter instances for injection: each get() builds a new presenter and runs the
 * members injector on it before returning it, so no instance is cached here.
 */
package com.talnotor.way.ui.userinfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PagePresenter_Factory implements Factory<PagePresenter> {
  private final MembersInjector<PagePresenter> pagePresenterMembersInjector;

  public PagePresenter_Factory(MembersInjector<PagePresenter> pagePresenterMembersInjector) {
    // Checked only when assertions are enabled.
    assert pagePresenterMembersInjector != null;
    this.pagePresenterMembersInjector = pagePresenterMembersInjector;
  }

  @Override
  public PagePresenter get() {
    return MembersInjectors.injectMembers(pagePresenterMembersInjector, new PagePresenter());
  }

  public static Factory<PagePresenter> create(
      MembersInjector<PagePresenter> pagePresenterMembersInjector) {
    return new PagePresenter_Factory(pagePresenterMembersInjector);
  }
}
