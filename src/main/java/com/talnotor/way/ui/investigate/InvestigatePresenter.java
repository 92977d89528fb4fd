/*
 * Presenter for the survey activity with an empty injectable constructor; all its behaviour comes
 * from ActivityPresenter.
 */
package com.talnotor.way.ui.investigate;

import com.talnotor.mvp.base.presenter.ActivityPresenter;

import javax.inject.Inject;

public class InvestigatePresenter extends ActivityPresenter<InvestigateActivity> {

    @Inject
    InvestigatePresenter() {

    }
}
