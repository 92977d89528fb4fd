/*
 * Drives the settings screen. On resume it shows the cache size and, only for a logged-in user,
 * loads the app config and reveals the logout button. Each action shows progress, runs its work on
 * the io scheduler, delivers results on the main thread, hides progress on both success and error,
 * and is registered with addSubscription. Errors show the APIException message when there is one,
 * otherwise a fixed network tip, and are logged with Timber. A successful logout clears the stored
 * user, posts a "login_out" event on RxBus and closes the screen.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.utils.GlideCatch;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class SetupActivityPresenter extends ActivityPresenter<SetupActivity> {

    /**
     * glideCatch is used both on the main thread (onResume) and on the io thread (clearCache), so
     * its size and clear calls run from either thread.
     */
    GlideCatch glideCatch;
    private APIUser apiUser;
    private APICommon apiCommon;
    private Gson gson;
    private LocalPersistent localPersistent;

    @Inject
    public SetupActivityPresenter(GlideCatch glideCatch, APIUser apiUser, APICommon apiCommon, Gson gson, LocalPersistent localPersistent) {
        this.apiCommon = apiCommon;
        this.apiUser = apiUser;
        this.gson = gson;
        this.localPersistent = localPersistent;
        this.glideCatch = glideCatch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the size is read on the main thread; clearCache recomputes it off the main thread
        // after clearing.
        view.showCache(glideCatch.getCacheSize());
        // Config is fetched only for a logged-in user, so a guest sees the switch in its layout
        // default state and never triggers a config request.
        if(localPersistent.hasLogin()){
            getConfig();
            view.showLogoutBtn(true);
        }else{
            view.showLogoutBtn(false);
        }

    }

    public void clearCache() {
        view.showAppProgress();

        // The cache is cleared and then measured inside one io-thread task, so the size shown
        // afterwards reflects the emptied disk cache, not the value from before clearing.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                glideCatch.clearImageDiskCache();
                String cacheSize = glideCatch.getCacheSize();
                subscriber.onNext(cacheSize);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(cacheSize -> {
                            view.showCache(cacheSize);
                            view.hideAppProgress();
                        },
                        throwable -> {
                            view.hideAppProgress();
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));

                            } else {
                                view.showTips("网络出错啦，检查下网络先吧！");
                            }
                            Timber.e("throwable = "+ throwable.toString());
                        }));
    }


    public void getConfig() {
        view.showAppProgress();
        // The response wrapper's data field carries the AppConfig that showConfig uses to set the
        // switch.
        addSubscription(apiCommon.getAppConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        config -> {
                            view.hideAppProgress();
                            view.showConfig(config.data);
                        },
                        throwable -> {
                            view.hideAppProgress();
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }));
    }

    /**
     * report arrives as 1 or 0 from the switch listener; on success the response is ignored and
     * only the progress indicator is hidden.
     */
    public void config(int report) {
        view.showAppProgress();
        addSubscription(apiCommon.config(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        config -> {
                            view.hideAppProgress();
                        },
                        throwable -> {
                            view.hideAppProgress();
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }));
    }


    public void logout() {
        view.showAppProgress();
        addSubscription(apiUser.loginOut()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            view.hideAppProgress();
                            // The local user is cleared only after the server accepts the logout;
                            // on any error the stored login stays as it was.
                            localPersistent.setUser(null);
                            // Storage is cleared before the event is posted, so any "login_out"
                            // subscriber that checks localPersistent already sees the user as
                            // gone; an empty UserInfo is sent as the payload.
                            RxBus.get().post("login_out", new UserInfo());
                            // The screen is closed last, after the state and the event are
                            // updated.
                            view.finish();
                        },
                        throwable -> {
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
