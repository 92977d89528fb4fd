/*
 * Injects a RangeActivity by delegating to the ActivityView base injector, which sets its
 * presenter from the provider.
 */
package com.talnotor.way.ui.range;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RangeActivity_MembersInjector implements MembersInjector<RangeActivity> {
  private final Provider<RangeActivityPresenter> presenterProvider;

  public RangeActivity_MembersInjector(Provider<RangeActivityPresenter> presenterProvider) {
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RangeActivity> create(
      Provider<RangeActivityPresenter> presenterProvider) {
    return new RangeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RangeActivity instance) {
    // Unlike the constructor's assert, this check always runs and rejects a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the inherited presenter field is filled; RangeActivity itself declares no injected
    // fields.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
