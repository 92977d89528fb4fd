/*
 * Fetches the user from APIUser, caches it in userInfo and LocalPersistent, and uploads it again
 * when the wizard finishes. Both network calls run on the io scheduler and deliver on the main
 * thread, with the app progress indicator shown while they run. On failure they show either the
 * APIException message or a fixed tip. swiftFragment lets the activity re-send the cached user to
 * a newly shown page.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.LocalPersistent;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads user info on the first resume; later resumes keep the edits in progress. userInfo is the
 * object the pages edit and setUserInfo uploads.
 */
class UserInfoActivityPresenter extends ActivityPresenter<UserInfoActivity> {

    APIUser apiUser;

    LocalPersistent localPersistent;


    /**
     * Null until the first fetch succeeds; setUserInfo uploads this object as it stands, and
     * swiftFragment pushes nothing while it is null.
     */
    UserInfo userInfo;


    @Inject
    UserInfoActivityPresenter(APIUser apiUser, LocalPersistent localPersistent) {
        this.apiUser = apiUser;
        this.localPersistent = localPersistent;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A failed fetch leaves userInfo null, so the next resume tries again.
        if (userInfo == null) {
            getUserInfo();
        }
    }


    public void getUserInfo() {
        view.showAppProgress();
        addSubscription(apiUser.getUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                            view.hideAppProgress();
                            // The view is filled before userInfo is assigned; both the whole user
                            // and its userName are persisted.
                            view.showUserInfo(response.data);
                            userInfo = response.data;
                            localPersistent.setUser(response.data);
                            localPersistent.setUserNum(response.data.userName);

                        }
                        , throwable -> {
                            view.hideAppProgress();
                            if (throwable instanceof APIException) {
                                // Concatenating "" turns a null message into the text "null"
                                // instead of passing null to showTips.
                                view.showTips(((APIException) throwable).getMsg() + "");
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }));

    }

    public void setUserInfo() {
        view.showAppProgress();
        addSubscription(apiUser.setUserInfo(userInfo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                            view.hideAppProgress();
                            // On success the local userInfo, not the response body, is what gets
                            // shown and persisted.
                            view.showUserInfo(userInfo);
                            localPersistent.setUser(userInfo);
                        }
                        , throwable -> {
                            view.hideAppProgress();
                            if (throwable instanceof APIException) {
                                view.showTips(((APIException) throwable).getMsg() + "");
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }));

    }

    public void swiftFragment() {
        // Before the first fetch completes there is nothing to push, so the newly shown page
        // receives no user data.
        if (userInfo != null) {
            view.showUserInfo(userInfo);
        }

    }
}
