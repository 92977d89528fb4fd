/*
 * Backs the side menu: it reports login state, pushes the stored user to the view on each resume
 * and runs the avatar change. updateImg shows an image upload dialog wired to apiCommon, and the
 * path or URL the dialog reports goes to uploadAvatar. uploadAvatar sends it through apiUser on
 * the io scheduler and handles the reply on the main thread. On success the view, the stored user
 * and RxBus after_login listeners all get the new avatar.
 */
package com.talnotor.way.ui.main;

import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.widget.UploadImageDialog;
import com.talnotor.way.LocalPersistent;
import com.hwangjr.rxbus.RxBus;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class MenuFragmentPresenter extends FragmentPresenter<MenuFragment> {

    /**
     * Created on first use and then reused, so its upload API and listener are set only once.
     */
    UploadImageDialog uploadImageDialog;

    LocalPersistent localPersistent;
    APICommon apiCommon;

    @Inject
    MenuFragmentPresenter(LocalPersistent localPersistent,APICommon apiCommon,APIUser apiUser) {
        this.localPersistent = localPersistent;
        this.apiCommon = apiCommon;
        this.apiUser = apiUser;
    }

    boolean hasLogin(){
        return localPersistent.hasLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLogin()) {
            view.showName(localPersistent.getUser());
        }else{
            view.showName(null);
        }
    }

    /**
     * Declared here but assigned in the constructor like the other fields.
     */
    APIUser apiUser;

    void updateImg() {
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog();
            uploadImageDialog.setUpdateApi(apiCommon);
            uploadImageDialog
                    .setOnImageUrlListener(new UploadImageDialog.OnImageUrlListener() {
                        @Override
                        public void onImageUrl(final String pathOrUrl, String imageName) {
                            // Only pathOrUrl is used; imageName is ignored.
                            uploadAvatar(pathOrUrl);
                        }

                    });
        }
        // Shown through the fragment's child fragment manager, so it is tied to the menu fragment.
        uploadImageDialog.show(view.getChildFragmentManager());
    }

    /**
     * An empty or null id returns without a request and without showing progress.
     */
    public void uploadAvatar(final String imgId) {
        if(TextUtils.isEmpty(imgId)){
            return;
        }
        view.showAppProgress();
        addSubscription(apiUser.uploadAvatar(imgId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<APIResponse>() {
                    @Override
                    public void call(APIResponse data) {
                        view.hideAppProgress();
                        view.showInfo(imgId);
                        // The stored user is updated only if still logged in: its avatar is set,
                        // it is written back with setUser and then posted as after_login.
                        if (hasLogin()) {
                            localPersistent.getUser().avatar = imgId;
                            localPersistent.setUser(localPersistent.getUser());
                            RxBus.get().post("after_login", localPersistent.getUser());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideAppProgress();
                        // Non-API errors are only logged; the icon keeps whatever it showed
                        // before.
                        if (throwable instanceof APIException) {
                            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                        }
                        Timber.e(throwable, "login error !");
                    }
                }));
    }
}
