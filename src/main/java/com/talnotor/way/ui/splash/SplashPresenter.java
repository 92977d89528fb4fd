/*
 * Presenter for SplashActivity with no logic of its own, scoped per activity and built through its
 * empty injectable constructor.
 */
package com.talnotor.way.ui.splash;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.injection.scopes.PerActivity;

import javax.inject.Inject;

@PerActivity
public class SplashPresenter extends ActivityPresenter<SplashActivity> {

  @Inject public SplashPresenter() {

  }
}
