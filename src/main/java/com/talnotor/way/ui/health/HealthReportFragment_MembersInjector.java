/*
 * Injects the presenter into a HealthReportFragment. injectMembers rejects a null fragment, then
 * hands the fragment and presenter provider to the FragmentView injector, which does the actual
 * assignment.
 */
package com.talnotor.way.ui.health;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthReportFragment_MembersInjector
    implements MembersInjector<HealthReportFragment> {
  private final Provider<HealthReportPresenter> presenterProvider;

  public HealthReportFragment_MembersInjector(Provider<HealthReportPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HealthReportFragment> create(
      Provider<HealthReportPresenter> presenterProvider) {
    return new HealthReportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HealthReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on unresolved, so FragmentView_MembersInjector decides when the
    // presenter is created.
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
