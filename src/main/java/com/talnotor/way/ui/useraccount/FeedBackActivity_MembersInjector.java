/*
 * Gives FeedBackActivity its presenter: create wraps a FeedBackPresenter provider, and
 * injectMembers passes the activity and that provider on to
 * ActivityView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector
    implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackActivity_MembersInjector(
      Provider<FeedBackPresenter> presenterProvider) {  
    // Only checked when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedBackPresenter> presenterProvider) {  
    return new FeedBackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {  
    // A null activity throws NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
