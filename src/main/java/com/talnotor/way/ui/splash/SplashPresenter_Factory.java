/*
 * Builds SplashPresenter instances: each get call constructs a new presenter and passes it through
 * the stored members injector before returning it. create is the static entry point.
 */
package com.talnotor.way.ui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> splashPresenterMembersInjector) {  
    // Checked only when assertions are enabled.
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
  }

  @Override
  public SplashPresenter get() {  
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector, new SplashPresenter());
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector) {  
    return new SplashPresenter_Factory(splashPresenterMembersInjector);
  }
}
