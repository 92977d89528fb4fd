/*
 * Injects the presenter into a HealthActivity. injectMembers rejects a null activity, then hands
 * the activity and presenter provider to the ActivityView injector, which does the actual
 * assignment.
 */
package com.talnotor.way.ui.health;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthActivity_MembersInjector implements MembersInjector<HealthActivity> {
  private final Provider<HealthActivityPresenter> presenterProvider;

  public HealthActivity_MembersInjector(Provider<HealthActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HealthActivity> create(
      Provider<HealthActivityPresenter> presenterProvider) {
    return new HealthActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HealthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on rather than resolved here, so ActivityView_MembersInjector decides
    // when get is called.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
