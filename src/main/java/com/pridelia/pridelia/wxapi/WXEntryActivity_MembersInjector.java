/*
 * Injects WXEntryActivity's presenter. injectMembers throws a NullPointerException for a null
 * activity, then passes the presenter provider to ActivityView_MembersInjector.injectPresenter,
 * which performs the assignment.
 */
package com.pridelia.pridelia.wxapi;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryActivityPresenter> presenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryActivityPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WXEntryActivityPresenter> presenterProvider) {
    return new WXEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }

}
