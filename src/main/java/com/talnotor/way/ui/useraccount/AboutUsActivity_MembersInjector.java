/*
 * Injects AboutUsActivity with its presenter by forwarding the activity and the
 * AboutUsActivityPresenter provider to ActivityView_MembersInjector.injectPresenter; create builds
 * the injector from that provider.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector
    implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsActivityPresenter> presenterProvider;

  public AboutUsActivity_MembersInjector(
      Provider<AboutUsActivityPresenter> presenterProvider) {  
    // Enforced only when assertions are turned on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<AboutUsActivityPresenter> presenterProvider) {  
    return new AboutUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {  
    // Null activities are refused with NullPointerException before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
