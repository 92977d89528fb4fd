/*
 * Gives an InvestigateActivity its InvestigatePresenter for Dagger. The injector keeps the
 * provider handed to create. injectMembers rejects a null activity, then passes the activity and
 * that provider to the shared ActivityView injector, which does the actual assignment.
 */
package com.talnotor.way.ui.investigate;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestigateActivity_MembersInjector
    implements MembersInjector<InvestigateActivity> {
  private final Provider<InvestigatePresenter> presenterProvider;

  public InvestigateActivity_MembersInjector(Provider<InvestigatePresenter> presenterProvider) {
    // This assert runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvestigateActivity> create(
      Provider<InvestigatePresenter> presenterProvider) {
    return new InvestigateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvestigateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
