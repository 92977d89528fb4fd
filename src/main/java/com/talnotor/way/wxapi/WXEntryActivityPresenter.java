/*
 * Presenter behind WXEntryActivity's WeChat login. login sends the auth code to apiUser.wxLogin on
 * an io thread and handles the result on the main thread. The progress indicator is shown before
 * the request and hidden on both outcomes. Success finishes the activity, and failure shows a tip
 * and logs the error.
 */
package com.talnotor.way.wxapi;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class WXEntryActivityPresenter extends ActivityPresenter<WXEntryActivity> {

    APIUser apiUser;

    Gson gson;

    LocalPersistent localPersistent;

    @Inject
    WXEntryActivityPresenter(APIUser apiUser, Gson gson, LocalPersistent localPersistent) {
        this.apiUser = apiUser;
        this.gson = gson;
        this.localPersistent = localPersistent;
    }

    public void login(String code) {
        view.showAppProgress();
        // The subscription is registered through addSubscription rather than held here.
        addSubscription(
                apiUser.wxLogin(code)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                                    view.hideAppProgress();
                                    view.finish();
                                }, throwable -> {
                                    view.hideAppProgress();
                                    // An APIException shows its getMsg value, where a null message
                                    // would display as "null". Any other throwable shows a fixed
                                    // network-error tip.
                                    if (throwable instanceof APIException) {
                                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                                    } else {
                                        view.showTips("网络链接失败，请检查下网络设置！");
                                    }
                                    Timber.e(throwable, "login error !");
                                }
                        )
        );
    }

}
