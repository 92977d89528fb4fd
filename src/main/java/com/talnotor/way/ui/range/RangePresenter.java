/*
 * Loads a paged ranking list for one report type into a RangeFragment. The type is read from the
 * fragment's arguments under TYPE. A request at offset 0 replaces the shown data, and any other
 * offset appends to it. Each request asks for 20 items, and the reply sets hasMoreData according
 * to whether a full page came back.
 */
package com.talnotor.way.ui.range;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.report.GetRangeList;
import com.talnotor.way.LocalPersistent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RangePresenter extends PullToRefreshRecyclerFragmentPresenter<RangeFragment> {
    /**
     * Argument key for the report type; a missing key makes requests use type 0.
     */
    public static final String TYPE = "type";
    LocalPersistent localPersistent;
    APIInvestion apiInvestion;

    @Inject RangePresenter(APIInvestion apiInvestion, LocalPersistent localPersistent) {
        this.apiInvestion = apiInvestion;
        this.localPersistent = localPersistent;
    }

    public String getAvater() {
        // Returns an empty string instead of touching the user object when nobody is logged in.
        return localPersistent.hasLogin() ? localPersistent.getUser().avatar : "";
    }

    @Override
    public void loadData() {
        getRangeLst(0);
    }

    @Override
    public void loadMore(int lastItemPos) {
        // Offset is one less than the given position; e.g. lastItemPos 20 requests from offset 19.
        getRangeLst(lastItemPos - 1);
    }

    public void getRangeLst(int offset) {
        // Every request shows progress first; both the success and error callbacks hide it and end
        // the refresh indicator.
        view.showAppProgress();
        // The call runs on the io scheduler and its callbacks arrive on the main thread, so the
        // view methods below run on the UI thread.
        addSubscription(apiInvestion.getRangeDetial(view.getArguments().getInt(TYPE, 0), offset, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((APIResponse<GetRangeList> response) -> {
                    view.hideAppProgress();
                    view.showRefreshComplete();
                    // Offset 0 means a first load or refresh, so data is replaced; other offsets
                    // append.
                    if (offset == 0) {
                        view.showData(response.data);
                    } else {
                        view.showMoreData(response.data);
                    }
                    // hasMoreData is true only for a full page of 20; null data, a null list or
                    // e.g. 13 items all set it false.
                    if (response.data != null ) {
                        if (response.data.list != null) {
                            if (response.data.list.size() < 20) {
                                hasMoreData = false;
                            } else {
                                hasMoreData = true;
                            }
                        } else {
                            hasMoreData = false;
                        }
                    } else {
                        hasMoreData = false;
                    }

                }, throwable -> {
                    view.hideAppProgress();
                    view.showRefreshComplete();
                    // Server-side errors show the APIException message; any other failure shows a
                    // fixed network-failure tip.
                    if (throwable instanceof APIException) {
                        view.showTips("" + ((APIException) throwable).getMsg());
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }

}
