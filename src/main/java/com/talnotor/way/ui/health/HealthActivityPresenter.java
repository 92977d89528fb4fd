/*
 * Presenter for HealthActivity that adds no state or behavior to its base class; its empty
 * constructor is marked for injection.
 */
package com.talnotor.way.ui.health;

import com.talnotor.mvp.base.presenter.ActivityPresenter;

import javax.inject.Inject;

class HealthActivityPresenter extends ActivityPresenter<HealthActivity> {

  @Inject
  HealthActivityPresenter() {
  }
}
