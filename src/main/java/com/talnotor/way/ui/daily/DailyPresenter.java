/*
 * Keeps one selected day in cur, loads that day's record from DatabaseHelper on a background
 * thread, and hands it to the view with a title built from cur. Stepping back and forward moves
 * cur and reloads. onResume also counts the entries returned by getLastDraftDaily, shows that
 * count and posts it on the RxBus tag "dairy_blog_day_change". report uploads those same entries
 * through APIInvestion and, on success, marks them done and recounts. Each load is registered with
 * addSubscription and shows the progress indicator first, hiding it on its result or error; delete
 * leaves the hide to the reload it starts.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.exlist.PullToRefreshActivityPresenter;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.DinnerBlogLst;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.DbUtil;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.daily.holder.DailyData;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DailyPresenter extends PullToRefreshActivityPresenter<DailyActivity> {
    @Inject
    DailyPresenter(DatabaseHelper databaseHelper, APIInvestion apiInvestion) {
        this.databaseHelper = databaseHelper;
        this.apiInvestion = apiInvestion;
    }

    DatabaseHelper databaseHelper;
    APIInvestion apiInvestion;
    /**
     * The day currently shown. loadData sets it, only proData and nextData move it, and every
     * reload reads it so that results for other days can be dropped.
     */
    long cur;

    @Override
    public void loadData() {
        // The starting point is DbUtil.today(), which is also the bound that nextData checks
        // against.
        cur = DbUtil.today();
        getDaily(cur);
    }

    @Override
    public void onResume() {
        super.onResume();
        // cur is reused as it is, so on return the day the user stepped to is kept and refreshed
        // along with the entry count.
        getDaily(cur);
        getLastDaily();

    }

    public void proData() {
        // No lower bound is checked here, unlike nextData.
        cur = DbUtil.proDay(cur);
        getDaily(cur);
    }

    public void nextData() {
        // When cur already equals or passes DbUtil.today(), the call does nothing and no reload
        // starts.
        if (cur < DbUtil.today()) {
            cur = DbUtil.nextDay(cur);
            getDaily(cur);
        }
    }

    /**
     * The day is read on the io scheduler and delivered on the main thread. A day stepped past
     * while it was read is not shown, so the data always matches the title of cur.
     */
    public void getDaily(long date) {
        view.showAppProgress();

        // The query runs only if the subscriber has not already unsubscribed, so a dropped
        // subscription does no database work.
        addSubscription(Observable.create(new Observable.OnSubscribe<DailyData>() {
            @Override
            public void call(final Subscriber<? super DailyData> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    DailyEntity dailyEntity = databaseHelper.getDaily(date);
                    DailyData dailyData = new DailyData(dailyEntity);
                    subscriber.onNext(dailyData);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dailyData -> {
                    // Progress is hidden before the stale check, so a dropped result still clears
                    // the indicator.
                    view.hideAppProgress();
                    if (date != cur) return;
                    view.showData(dailyData);
                    view.showTitile(DateUtils.getUserStr(cur));
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void delete(DietRecord dietRecord) {
        view.showAppProgress();

        // Same pattern as getDaily; the empty string is emitted only to signal that the delete
        // finished.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    databaseHelper.deleteFood(dietRecord);
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // There is no hide here: getDaily shows the indicator again and hides it when
                    // the reload of cur finishes, so the list then reflects the deletion.
                    getDaily(cur);
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void getLastDaily() {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<DailyEntity>>() {
            @Override
            public void call(final Subscriber<? super List<DailyEntity>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    List<DailyEntity> dailyEntity = databaseHelper.getLastDraftDaily();
                    subscriber.onNext(dailyEntity);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dailyData -> {
                    view.hideAppProgress();
                    // c starts at 0 so that a null list still posts a count; showDailyTip is
                    // skipped in that case and the view keeps its old tip.
                    Integer c = 0;
                    if (dailyData != null) {
                        c = dailyData.size();
                        view.showDailyTip(c);
                    }
                    // Listeners get the count on every successful load, for example 0 for a null
                    // list and 4 for a list of four entries.
                    RxBus.get().post("dairy_blog_day_change", c);
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void report() {
        view.showAppProgress();
        // Filled on the io thread while entries are converted, then read on the main thread after
        // the upload succeeds, so exactly the entries that were sent are marked done.
        ArrayList<Long> ids = new ArrayList<>();
        // The converted list is emitted once and concatMap passes it to commitDinnerBlog, so one
        // request carries all entries; the response reaches the success branch on the main thread.
        addSubscription(
                Observable
                        .create(new Observable.OnSubscribe<List<DinnerBlogLst>>() {
                            @Override
                            public void call(final Subscriber<? super List<DinnerBlogLst>> subscriber) {
                                if (!subscriber.isUnsubscribed()) {
                                    List<DailyEntity> dailyEntity = databaseHelper.getLastDraftDaily();
                                    List<DinnerBlogLst> dinner = new ArrayList<>();
                                    // Each entry is converted for upload and its id is recorded in
                                    // ids, in the same order.
                                    for (DailyEntity entity : dailyEntity) {
                                        dinner.add(entity.convert());
                                        ids.add(entity.id);
                                    }
                                    subscriber.onNext(dinner);
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .concatMap(lst -> apiInvestion.commitDinnerBlog(lst))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(success -> {
                            // With nothing sent, ids is empty and no rows are updated. Otherwise
                            // the Long list is copied into the long[] that dailyUpdateDone takes,
                            // e.g. ids [7, 9] becomes {7, 9}.
                            if (ids != null && ids.size() > 0) {
                                long[] doneIds = new long[ids.size()];
                                for (int i = 0; i < ids.size(); i++) {
                                    doneIds[i] = ids.get(i);
                                }
                                databaseHelper.dailyUpdateDone(doneIds);
                            }
                            // Recounting after the update refreshes the tip and the RxBus count
                            // from the database.
                            getLastDaily();
                            view.hideAppProgress();
                        }, throwable -> {
                            view.hideAppProgress();
                            // Server-side failures carry their own message; any other error gets a
                            // fixed message asking the user to check the network.
                            if (throwable instanceof APIException) {
                                view.showTips(((APIException) throwable).getMsg() + "");
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");

                        }));
    }

    @Override
    public void loadMore(int current) {

    }

}
