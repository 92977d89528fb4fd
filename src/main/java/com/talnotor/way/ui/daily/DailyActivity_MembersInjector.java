/*
 * Injects a DailyActivity by passing it, together with the DailyPresenter provider, to
 * ActivityView_MembersInjector.injectPresenter. The presenter field is therefore set by the base
 * view class's injector rather than here. A null instance is rejected before any injection
 * happens.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyActivity_MembersInjector implements MembersInjector<DailyActivity> {
  private final Provider<DailyPresenter> presenterProvider;

  public DailyActivity_MembersInjector(Provider<DailyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DailyActivity> create(
      Provider<DailyPresenter> presenterProvider) {
    return new DailyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DailyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected; this class adds no fields of DailyActivity's own.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
