/*
 * Fills the presenter of a WXEntryActivity by passing the stored presenter provider to
 * ActivityView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.wxapi;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryActivityPresenter> presenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryActivityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WXEntryActivityPresenter> presenterProvider) {  
    return new WXEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {  
    // A null activity is rejected with an explicit NullPointerException before any delegation
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
