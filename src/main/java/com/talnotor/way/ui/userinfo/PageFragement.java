/*
 * Base class for the pages of the user-info form. It holds the page's UserInfo, hands it to the
 * injected presenter once the view is initialised, and relays navigation (next, done, rewrite) to
 * an optional callback. setUser may arrive before or after initView, and whichever comes second
 * passes the object to the presenter, which then calls showUserInfo.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.mvp.base.view.fragment.FragmentView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.di.FragmentComponent;

public class PageFragement extends FragmentView<PagePresenter> implements UserInfoInterface {

    UserInfo userInfo;

    /**
     * Set in initView and never cleared; subclasses check it before touching bound views.
     */
    private boolean isInitDone = false;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        isInitDone = true;
        // Passes the stored UserInfo even when setUser has not run yet, in which case the
        // presenter receives null.
        presenter.setUserInfo(userInfo);
    }

    /**
     * Does nothing here; each page overrides it to fill its own views.
     */
    public void showUserInfo(UserInfo info) {
        return;
    }

    public boolean isInitDone() {
        return isInitDone;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setUser(UserInfo info) {
        userInfo = info;
        if (isInitDone()) {
            presenter.setUserInfo(info);
        }
    }

    UserInfoInterface.CallbackListener callback;

    @Override
    public void setCallback(UserInfoInterface.CallbackListener listener) {
        callback = listener;
    }

    public void reWirte() {
        // Navigation is skipped without notice when no callback has been set.
        if (callback != null) {
            callback.reWirte();
        }
    }

    public void next() {
        if (callback != null) {
            callback.next();
        }
    }

    public void done() {
        if (callback != null) {
            callback.done();
        }
    }

    public void reflash() {
        presenter.reflashDate();
    }

}
