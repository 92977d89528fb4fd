/*
 * Injects LoginActivity's dependencies. injectMembers rejects a null activity with
 * NullPointerException. It then hands the LoginPresenter provider to
 * ActivityView_MembersInjector.injectPresenter, the injection routine of the base view class that
 * declares the presenter.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
      return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
