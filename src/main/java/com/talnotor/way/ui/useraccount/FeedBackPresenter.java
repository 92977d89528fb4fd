/*
 * Sends user feedback through APICommon and reports the outcome to FeedBackActivity, showing a
 * progress indicator while the request runs.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APICommon;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class FeedBackPresenter extends ActivityPresenter<FeedBackActivity> {

  APICommon apiCommon;


  @Inject public FeedBackPresenter(APICommon apiCommon) {
    this.apiCommon = apiCommon;
  }

  public void feedBack(String contact, String content) {
    view.showAppProgress();
    // The request runs on the io scheduler and its result comes back on the main thread. feedback
    // receives content first, then contact. The subscription is handed to addSubscription.
    addSubscription(apiCommon.feedback(content, contact)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(response -> {
              // On success, hide the progress, show a submitted tip, then close the screen.
              view.hideAppProgress();
              view.showTips("反馈已提交");
              view.finish();
            }, throwable -> {
              view.hideAppProgress();
              // An APIException shows its own message, and any other failure shows a
              // network-failure tip. The progress is hidden first on both paths.
              if (throwable instanceof APIException) {
                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
              } else {
                view.showTips("网络链接失败，请检查下网络设置！");
              }
              Timber.e(throwable, "login error !");
            }
        ));
  }
}
