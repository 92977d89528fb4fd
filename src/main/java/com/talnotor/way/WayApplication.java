/*
 * Sets up the app-wide dependency graph, registers the application on RxBus, and on start gets a
 * fresh token when the stored one is still the default. It then loads saved answers, question
 * statuses and the draft day count from the database into CacheManager and LocalPersistent on an
 * IO thread. Bus events keep that state current: a login reruns the load, a finished question
 * writes its status to LocalPersistent at once and to the database in the background, and a
 * day-count event sets the count. The three helper fields are set only by initData, which onCreate
 * runs before any event can arrive.
 */
package com.talnotor.way;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.talnotor.mvp.MVPApplication;
import com.talnotor.mvp.injection.components.ActivityComponent;
import com.talnotor.mvp.injection.components.FragmentComponent;
import com.talnotor.mvp.injection.modules.ActivityModule;
import com.talnotor.mvp.injection.modules.AppModule;
import com.talnotor.mvp.injection.modules.FragmentModule;
import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.di.modules.APIModule;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.di.AppComponent;
import com.talnotor.way.di.DaggerActivityComponent;
import com.talnotor.way.di.DaggerAppComponent;
import com.talnotor.way.di.DaggerFragmentComponent;
import com.talnotor.way.di.module.WayModule;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class WayApplication extends MVPApplication {
    public static final String DEFAULT_TOKEN_ID = "00000000000000000000000000000000";

    /**
     * Set by initData, not at construction; the bus handlers and the background load both read
     * these fields.
     */
    DatabaseHelper databaseHelper;

    LocalPersistent localPersistent;

    CacheManager cacheManager;

    @Override public void onCreate() {
        super.onCreate();
        // Registration lets the three @Subscribe methods receive their tagged events; initData is
        // also called directly just below for the start-up load.
        RxBus.get().register(this);
        // validToken and initData read appComponent, so they must run after super.onCreate().
        validToken();
        initData(null);
    }

    @Override public void onTerminate() {
        RxBus.get().unregister(this);
        super.onTerminate();
    }

    /**
     * The getters below cast appComponent to AppComponent, so it has to come from
     * DaggerAppComponent.
     */
    @Override protected void setupComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .aPIModule(new APIModule(this))
                .wayModule(new WayModule(this))
                .build();
    }

    @Override
    public FragmentComponent getFragmentComponent(Fragment fragment) {
        // A new component is built on each call and is not cached; it depends on the app component
        // for shared objects.
        FragmentComponent fragmentComponent = DaggerFragmentComponent.builder()
                .appComponent((AppComponent) getAppComponent())
                .fragmentModule(new FragmentModule(fragment))
                .build();
        return fragmentComponent;
    }
    @Override
    public ActivityComponent getActivityComponent(Activity activity) {
        ActivityComponent activityComponent = DaggerActivityComponent.builder()
                .appComponent((AppComponent) getAppComponent())
                .activityModule(new ActivityModule(activity))
                .build();
        return activityComponent;
    }

    /**
     * Runs only when the stored token equals DEFAULT_TOKEN_ID, and it does not wait: onCreate
     * returns before the new token is stored. After a failure the default stays, so the next start
     * tries again.
     */
    private void validToken() {
        ChopstickService chopstickService = ((AppComponent) appComponent).getChopstickService();
        String token = chopstickService.getToken();
        if (DEFAULT_TOKEN_ID.equals(token)) {
            ((AppComponent) appComponent).getAPICommon().getToken()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            apiResponse -> {
                                // A response without data leaves the stored token unchanged.
                                if(apiResponse.data != null)
                                    chopstickService.setToken(apiResponse.data.token);
                            },
                            throwable -> {
                                         Timber.e(throwable,"error occurs!");
                            });
        }
    }

    /**
     * onCreate calls this with null, and the "after_login" event calls it with a UserInfo; the
     * argument is not used either way.
     */
    @Subscribe(tags = {@Tag("after_login")},
            thread = EventThread.MAIN_THREAD)
    public void initData(UserInfo userInfo) {
        databaseHelper = ((AppComponent) appComponent).getDatabaseHelper();
        localPersistent = ((AppComponent) appComponent).getLocalPersistent();
        cacheManager= ((AppComponent) appComponent).getCacheManager();
        // subscribeOn moves the database work to an IO thread. The emitted empty string only
        // signals completion, and the subscriber ignores it.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // One load at a time: a login during the start's load waits for it.
                    synchronized (WayApplication.this) {
                        cacheManager.init();
                        List<InvestionStatus> lst = databaseHelper.getInvestionLst();
                        // Each stored status is copied to LocalPersistent; a null or empty list
                        // copies nothing.
                        if(lst != null&&lst.size()>0) {
                            for(InvestionStatus investionStatus : lst) {
                                localPersistent.updateInvestionStatus(investionStatus);
                            }
                        }
                        // The day count is the number of draft entries, so three drafts give 3 and
                        // a null list gives 0.
                        List<DailyEntity> draftLst = databaseHelper.getLastDraftDaily();
                        if(draftLst != null) {
                            localPersistent.setDinnerBlogDays(draftLst.size());
                        }else {
                            localPersistent.setDinnerBlogDays(0);
                        }
                    }

                    // In RxJava 1, an exception thrown in the load goes to the error callback
                    // below, which only logs it.
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        dailyData -> {
                        },
                        throwable -> Timber.e("throwable = " + throwable.toString()));

    }

    /**
     * LocalPersistent is updated at once on the main thread, and the database is written later on
     * an IO thread. It uses fields that initData set in onCreate.
     */
    @Subscribe(tags = {@Tag("investion_done")},
            thread = EventThread.MAIN_THREAD)
    public void investionDone(final InvestionStatus investionStatus) {
         localPersistent.updateInvestionStatus(investionStatus);
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (!subscriber.isUnsubscribed()) {

                    // type 30 also covers the grouped sub-types 1-6
                    if(investionStatus.getType() == QuestionType.HEALTH_ALL)
                    {
                        // Each of the six grouped sub-types gets the same status, so a later read
                        // of any one of them matches the group.
                        databaseHelper.updateInvestionStatus(QuestionType.CYQK,investionStatus.getStatus());
                        databaseHelper.updateInvestionStatus(QuestionType.HSYJ,investionStatus.getStatus());
                        databaseHelper.updateInvestionStatus(QuestionType.JBQK,investionStatus.getStatus());
                        databaseHelper.updateInvestionStatus(QuestionType.LDYD,investionStatus.getStatus());
                        databaseHelper.updateInvestionStatus(QuestionType.TJCGSJ,investionStatus.getStatus());
                        databaseHelper.updateInvestionStatus(QuestionType.SMXXQK,investionStatus.getStatus());
                    }

                        // Runs for every type, including HEALTH_ALL itself after its sub-types.
                        databaseHelper.updateInvestionStatus(investionStatus.getType(),investionStatus.getStatus());
                        subscriber.onNext("");
                        subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        dailyData -> {
                        },
                        throwable -> Timber.e("throwable = " + throwable.toString()));

    }

    /**
     * An overload with an Integer parameter; RxBus picks it by the "dairy_blog_day_change" tag,
     * not by its name.
     */
    @Subscribe(tags = {@Tag("dairy_blog_day_change")},
            thread = EventThread.MAIN_THREAD)
    public void investionDone(Integer days) {


        localPersistent.setDinnerBlogDays(days);
    }

}
