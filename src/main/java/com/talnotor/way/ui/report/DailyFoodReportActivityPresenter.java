/*
 * Loads one report's detail and shows it on the activity view, or shows a tip if the request
 * fails. loadData starts the request, and loadMore does nothing, so paging has no effect on this
 * screen. The request runs on an IO thread and its result is delivered on the main thread. The
 * subscription is passed to the inherited addSubscription.
 */
package com.talnotor.way.ui.report;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIInvestion;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class DailyFoodReportActivityPresenter extends PullToRefreshRecyclerActivityPresenter<DailyFoodReportActivity> {

    APIInvestion apiInvestion;

    @Inject
    DailyFoodReportActivityPresenter(APIInvestion apiInvestion) {
        this.apiInvestion = apiInvestion;
    }

    @Override
    public void loadData() {
        getReportDetial();
    }

    @Override
    public void loadMore(int num) {
    }

    public void getReportDetial() {

        view.showAppProgress();
        // The report id comes from the launching intent's "id" extra, and 0 is sent when that
        // extra is absent.
        Subscription subscription = apiInvestion.getReportDetial(view.getIntent().getIntExtra("id", 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(reportDetialResponse -> {
                    // Progress is hidden before the detail is shown, and the error path below
                    // hides it too, so the indicator is cleared whichever way the request ends.
                    view.hideAppProgress();
                    view.showDetial(reportDetialResponse.data);
                }, throwable -> {
                    view.hideAppProgress();

                    // An APIException shows its own message text through String.valueOf; any other
                    // throwable shows a fixed network-failure message.
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                });

        addSubscription(subscription);
    }
}
