/*
 * Signs a user in for the login screen. login() shows a progress indicator, calls APIUser.login on
 * the io scheduler and handles the reply on the main thread. On success it saves the login time,
 * user info and user name in LocalPersistent, posts the user info on RxBus under "after_login",
 * and closes the screen. On failure it shows the server's message or a network error tip.
 * setUserNum() reads back the saved user name to pre-fill the view.
 */
package com.talnotor.way.ui.useraccount;

import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.injection.scopes.PerActivity;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.Date;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@PerActivity
public class LoginPresenter extends ActivityPresenter<LoginActivity> {

    private APIUser apiUser;
    private Gson gson;
    private LocalPersistent localPersistent;

    @Inject
    public LoginPresenter(APIUser apiUser, Gson gson, LocalPersistent localPersistent) {
        this.apiUser = apiUser;
        this.gson = gson;
        this.localPersistent = localPersistent;
    }

    /**
     * 登录
     *
     * @param loginName 手机号
     * @param loginPass 密码
     */
    public void login(String loginName, String loginPass) {
        view.showAppProgress();
         // The subscription is handed to addSubscription from ActivityPresenter. subscribeOn runs
         // the request on the io scheduler, while observeOn delivers both callbacks on the main
         // thread, where the view calls are made.
         addSubscription(  apiUser.login(loginName, loginPass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                            view.hideAppProgress();
                            // Saved as a display string: the "login time:" prefix followed by the
                            // current date as formatted by DateUtils.getSdfYyyymmdd.
                            localPersistent.setLoginTime("登录时间：" + DateUtils.getSdfYyyymmdd(new Date(System.currentTimeMillis())));
                            localPersistent.setUser(response.data.userInfo);
                            localPersistent.setUserNum(response.data.userInfo.userName);
                            // Subscribers to "after_login", such as RegisterActivity.afterLogin,
                            // react to this post; it is sent only after the user has been
                            // persisted.
                            RxBus.get().post("after_login", response.data.userInfo);
                            view.finish();
                        }
                        , throwable -> {
                            view.hideAppProgress();
                            // An APIException carries a server message, which is shown as is; any
                            // other error, such as an I/O failure, gets a fixed tip asking the
                            // user to check network settings.
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }
                ));
    }

    public void setUserNum() {
        // The field is only overwritten when a user name was saved by an earlier successful login,
        // so an empty store leaves the field unchanged.
        if (!TextUtils.isEmpty(localPersistent.getUserNum())) {
            view.loginNum.setText(localPersistent.getUserNum());
        }
    }
}
