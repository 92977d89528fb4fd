/*
 * Empty activity presenter for MainActivity, built through its injectable no-argument constructor.
 */
package com.talnotor.way.ui.main;

import com.talnotor.mvp.base.presenter.ActivityPresenter;

import javax.inject.Inject;

class MainPresenter extends ActivityPresenter<MainActivity> {
    @Inject
    MainPresenter() {
    }
}
