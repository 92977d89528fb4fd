/*
 * Presenter for AboutUsActivity that keeps the injected LocalPersistent; its onResume adds nothing
 * beyond the base class.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.way.LocalPersistent;

import javax.inject.Inject;

class AboutUsActivityPresenter extends ActivityPresenter<AboutUsActivity> {

  LocalPersistent localPersistent;

  @Inject public AboutUsActivityPresenter(LocalPersistent localPersistent) {
    this.localPersistent = localPersistent;
  }

  @Override public void onResume() {
    super.onResume();
  }
}
