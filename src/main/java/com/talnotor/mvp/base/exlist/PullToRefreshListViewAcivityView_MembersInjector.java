/*
 * Injects the presenter into a PullToRefreshListViewAcivityView by passing its provider to
 * ActivityView_MembersInjector.injectPresenter; create is a static factory for the same injector.
 */
package com.talnotor.mvp.base.exlist;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullToRefreshListViewAcivityView_MembersInjector<P extends PullToRefreshActivityPresenter>
        implements MembersInjector<PullToRefreshListViewAcivityView<P>> {
    private final Provider<P> presenterProvider;

    public PullToRefreshListViewAcivityView_MembersInjector(Provider<P> presenterProvider) {
        // The assert runs only with assertions enabled; otherwise a null provider is accepted
        // here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends PullToRefreshActivityPresenter> MembersInjector<PullToRefreshListViewAcivityView<P>>
    create(Provider<P> presenterProvider) {
        return new PullToRefreshListViewAcivityView_MembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(PullToRefreshListViewAcivityView<P> instance) {
        // Rejects a null target before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
