/*
 * Injects a ReportListActivity by setting only its presenter, delegating to
 * ActivityView_MembersInjector.injectPresenter with the held provider.
 */
package com.talnotor.way.ui.report;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportListActivity_MembersInjector
    implements MembersInjector<ReportListActivity> {
  private final Provider<ReportListActivityPresenter> presenterProvider;

  public ReportListActivity_MembersInjector(
      Provider<ReportListActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportListActivity> create(
      Provider<ReportListActivityPresenter> presenterProvider) {
    return new ReportListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportListActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, leaving the call to get() to the delegate.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
