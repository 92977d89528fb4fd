/*
 * Injects a DailyFoodReportActivity by setting only its presenter, delegating to
 * ActivityView_MembersInjector.injectPresenter with the stored provider.
 */
package com.talnotor.way.ui.report;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyFoodReportActivity_MembersInjector
    implements MembersInjector<DailyFoodReportActivity> {
  private final Provider<DailyFoodReportActivityPresenter> presenterProvider;

  public DailyFoodReportActivity_MembersInjector(
      Provider<DailyFoodReportActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DailyFoodReportActivity> create(
      Provider<DailyFoodReportActivityPresenter> presenterProvider) {
    return new DailyFoodReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DailyFoodReportActivity instance) {
    // A null target fails at once with an explicit NullPointerException, before the delegate is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed rather than a presenter, so the delegate decides when get() is
    // called.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
