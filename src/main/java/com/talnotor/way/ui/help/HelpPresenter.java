/*
 * Presenter for the help screen. Its injected constructor stores the LocalPersistent it receives,
 * and onResume only defers to the base ActivityPresenter.
 */
package com.talnotor.way.ui.help;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.way.LocalPersistent;

import javax.inject.Inject;

class HelpPresenter extends ActivityPresenter<HelpActivity> {
    LocalPersistent localPersistent;

    @Inject
    public HelpPresenter(LocalPersistent localPersistent) {
        this.localPersistent = localPersistent;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
