/*
 * Shows one day of diet records at a time from the local database and lets the user step between
 * days, delete or edit records, and upload unsent drafts to the server. The field cur holds the
 * displayed day; loadData sets it to today, proData and nextData move it, and every read goes
 * through getDaily. Each operation runs its database or network work on the io scheduler, delivers
 * results on the Android main thread, and registers the subscription through addSubscription.
 * Progress is shown when each operation starts and hidden in both its success and error callbacks.
 * After deletes, resumes and uploads, getLastDaily recounts the drafts, shows the count and posts
 * it on RxBus under "dairy_blog_day_change".
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityPresenter;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.DinnerBlogLst;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.DbUtil;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.daily.holder.RecyclerDailyData;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class DairyBlogActivityPresenter extends PullToRefreshRecyclerActivityPresenter<DairyBlogActivity> {

    DatabaseHelper databaseHelper;
    APIInvestion apiInvestion;
    CacheManager cacheManager;

    /**
     * Day currently on screen; getDaily's callback compares its own date with this field to drop
     * results for a day the user has already left.
     */
    long cur;

    @Inject
    DairyBlogActivityPresenter(DatabaseHelper databaseHelper, APIInvestion apiInvestion, CacheManager cacheManager) {
        this.databaseHelper = databaseHelper;
        this.apiInvestion = apiInvestion;
        this.cacheManager = cacheManager;
    }

    @Override
    public void loadData() {
        // cur is reset to today on every loadData, so any earlier stepping is discarded.
        cur = DbUtil.today();
        getDaily(cur);
        // The food list is only fetched and cached here, not shown; other screens can read it from
        // CacheManager.
        getFoodLst();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both the displayed day and the draft count, so changes made on another screen
        // are picked up when this one returns to the front.
        getDaily(cur);
        getLastDaily();
    }

    public void proData() {
        // There is no lower bound here, so the user can step back as far as DbUtil allows.
        cur = DbUtil.proDay(cur);
        getDaily(cur);
    }

    public void nextData() {
        // Stops at today: once cur equals DbUtil.today(), nextData does nothing and shows no
        // progress.
        if (cur < DbUtil.today()) {
            cur = DbUtil.nextDay(cur);
            getDaily(cur);
        }
    }

    void getFoodLst() {
        view.showAppProgress();
        // The argument 1 is passed to getFoods unchanged.
        addSubscription(apiInvestion.getFoods(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(apiResponse -> {
                    view.hideAppProgress();
                    // A null data field leaves the existing cache untouched instead of clearing
                    // it.
                    if (apiResponse.data != null) {
                        cacheManager.setGetFoodList(apiResponse.data);
                    }
                }, throwable -> {
                    view.hideAppProgress();
                    if (throwable instanceof APIException) {
                        // The server's own message is shown for API errors; any other failure
                        // shows a fixed network tip.
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }

    public void getDaily(final long date) {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<RecyclerDailyData>() {
            @Override
            public void call(Subscriber<? super RecyclerDailyData> subscriber) {
                // Skips the database read if the subscriber has already unsubscribed before the
                // work starts.
                if (!subscriber.isUnsubscribed()) {
                    DailyEntity dailyEntity = databaseHelper.getDaily(date);
                    RecyclerDailyData dailyData = new RecyclerDailyData(dailyEntity);
                    subscriber.onNext(dailyData);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dailyData -> {
                    // Progress is hidden even when the result is then dropped as stale.
                    view.hideAppProgress();
                    // a day stepped past while it was read is not shown
                    if (date != cur) return;
                    view.showData(dailyData);
                    // The title is built from cur, which equals date at this point because of the
                    // check above.
                    view.showTitile(DateUtils.getUserStr(cur));
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void delete(final DietRecord dietRecord, final boolean clear) {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    databaseHelper.deleteFood(dietRecord);
                    if (clear) {
                        // Only this record's dietId is passed to dailyUpdateClear, as a
                        // one-element array.
                        long[] ids = {dietRecord.dietId};
                        databaseHelper.dailyUpdateClear(ids);
                    }
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dailyData -> {
                    // Progress is not hidden directly here; getDaily shows it again and hides it
                    // when the reload finishes, which also refreshes the list without the deleted
                    // record.
                    getDaily(cur);
                    // The draft count is refreshed only when clear was set, since only then does
                    // the daily state change.
                    if (clear)
                        getLastDaily();
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void edit(final DietRecord dietRecord) {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Edits are saved through addFood; the displayed list is not reloaded
                    // afterwards.
                    databaseHelper.addFood(dietRecord);
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dailyData -> {
                    view.hideAppProgress();
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    public void getLastDaily() {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<DailyEntity>>() {
            @Override
            public void call(Subscriber<? super List<DailyEntity>> subscriber) {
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
                    // c stays 0 when the query returns null; the tip is skipped, but 0 is still
                    // posted on the bus.
                    Integer c = 0;
                    if (dailyData != null) {
                        c = dailyData.size();
                        view.showDailyTip(c);
                    }
                    // Posted after every successful count, so listeners always receive the latest
                    // number, including 0.
                    RxBus.get().post("dairy_blog_day_change", c);
                }, throwable -> {
                    view.hideAppProgress();
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    /**
     * Paging is not used; one screen holds a whole day, so loading more does nothing.
     */
    @Override
    public void loadMore(int totalItemCount) {
    }

    public void report() {
        view.showAppProgress();
        // Filled on the io thread while the draft list is built, then read in doOnNext to mark
        // exactly those drafts as done.
        ArrayList<Long> ids = new ArrayList<>();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<DinnerBlogLst>>() {
            @Override
            public void call(Subscriber<? super List<DinnerBlogLst>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    List<DailyEntity> dailyEntity = databaseHelper.getLastDraftDaily();
                    List<DinnerBlogLst> dinner = new ArrayList<>();
                    // Each draft is converted to the upload format, and its id is kept in the same
                    // order.
                    for (DailyEntity entity : dailyEntity) {
                        dinner.add(entity.convert());
                        ids.add(entity.id);
                    }
                    subscriber.onNext(dinner);
                    subscriber.onCompleted();
                }
            }
        }).concatMap(lst -> apiInvestion.commitDinnerBlog(lst))
                .doOnNext(success -> {
                    // Runs on the io thread, only after commitDinnerBlog succeeds; on failure the
                    // drafts stay unmarked and are picked up by the next report.
                    if (ids != null && ids.size() > 0) {
                        // The ArrayList of ids is copied into a long[] for dailyUpdateDone, e.g.
                        // ids [4, 9] becomes {4, 9}.
                        long[] doneIds = new long[ids.size()];
                        for (int i = 0; i < ids.size(); i++) {
                            doneIds[i] = ids.get(i);
                        }
                        databaseHelper.dailyUpdateDone(doneIds);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(success -> {
                    // Recounting after the upload refreshes the tip and posts the new count,
                    // normally 0 once the drafts are marked as done.
                    getLastDaily();
                    view.hideAppProgress();
                }, throwable -> {
                    view.hideAppProgress();
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }

}
