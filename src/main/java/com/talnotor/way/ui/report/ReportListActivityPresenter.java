/*
 * Pages through the report list, 20 items at a time, for a pull-to-refresh list view. loadData
 * fetches from offset 0 and replaces what is shown. loadMore passes its number straight through as
 * the offset and appends the result. Whether the request succeeds or fails, the progress indicator
 * is hidden and the refresh is completed. On success, the inherited hasMoreData flag is updated.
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

class ReportListActivityPresenter extends PullToRefreshRecyclerActivityPresenter<ReportListActivity> {

    APIInvestion apiInvestion;

    @Inject
    ReportListActivityPresenter(APIInvestion apiInvestion) {
        this.apiInvestion = apiInvestion;
    }

    @Override
    public void loadData() {
       getReports(0);
    }

    public void getReports(int offset) {
        view.showAppProgress();
        // The page size of 20 here must match the 20 compared against below, or hasMoreData is
        // derived wrongly.
        Subscription subscription = apiInvestion.getReportLst(offset, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(reportListResponse -> {
                    view.hideAppProgress();
                    view.showRefreshComplete();
                    // Offset 0 is a fresh load that replaces the list; any other offset appends to
                    // it.
                    if (offset == 0) {
                        view.showData(reportListResponse.data);
                    } else {
                        view.showMoreData(reportListResponse.data);
                    }

                    // A full page means more may follow. Twenty items set hasMoreData to true,
                    // while 7 items, an empty list or a null list set it false. If exactly 20
                    // items remain, one more request returns an empty page, and that clears the
                    // flag.
                    if (reportListResponse.data != null && reportListResponse.data.list != null && reportListResponse.data.list.size()>0){
                        if (reportListResponse.data.list.size() < 20){
                            hasMoreData = false;
                        }else {
                            hasMoreData = true;
                        }
                    }else {
                        hasMoreData = false;
                    }
                }, throwable -> {
                    view.hideAppProgress();
                    view.showRefreshComplete();
                    // An APIException shows its server message; anything else shows a fixed
                    // network-failure message.
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                });

        addSubscription(subscription);
    }

    @Override
    public void loadMore(int num) {
        // num is sent as the offset of the next page, so after two full pages of 20 items the next
        // request would use offset 40.
        getReports(num);
    }
}
