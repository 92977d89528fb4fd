/*
 * Gives a SetupActivity its presenter by delegating to the ActivityView base injector with a
 * SetupActivityPresenter provider; the activity declares no injected fields of its own.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<SetupActivityPresenter> presenterProvider;

  public SetupActivity_MembersInjector(Provider<SetupActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetupActivity> create(
      Provider<SetupActivityPresenter> presenterProvider) {
    return new SetupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    // An explicit throw is used instead of an assert, so a null activity is rejected even when
    // assertions are off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
