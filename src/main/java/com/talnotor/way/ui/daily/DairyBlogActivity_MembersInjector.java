/*
 * Fills the presenter field of a DairyBlogActivity by handing the activity and the stored
 * presenter provider to ActivityView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DairyBlogActivity_MembersInjector
    implements MembersInjector<DairyBlogActivity> {
  private final Provider<DairyBlogActivityPresenter> presenterProvider;

  public DairyBlogActivity_MembersInjector(
      Provider<DairyBlogActivityPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DairyBlogActivity> create(
      Provider<DairyBlogActivityPresenter> presenterProvider) {
    return new DairyBlogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DairyBlogActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
