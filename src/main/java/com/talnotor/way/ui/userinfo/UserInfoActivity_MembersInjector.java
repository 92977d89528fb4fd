/*
 * Dagger members injector for UserInfoActivity: it fills the activity's presenter from the
 * provider through the base ActivityView injector and rejects a null activity.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoActivityPresenter> presenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<UserInfoActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserInfoActivityPresenter> presenterProvider) {
    return new UserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to ActivityView's injector, passing this provider for the presenter.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
