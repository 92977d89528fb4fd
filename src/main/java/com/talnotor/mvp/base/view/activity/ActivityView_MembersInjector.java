/*
 * Members injector for ActivityView: it sets the presenter field from a Provider.
 * ActivityView.onCreate needs that field set by the time injectComponent returns, because it calls
 * attachView right after.
 */
package com.talnotor.mvp.base.view.activity;

import com.talnotor.mvp.base.presenter.ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityView_MembersInjector<P extends ActivityPresenter>
        implements MembersInjector<ActivityView<P>> {
    /**
     * Every injection asks this provider again; whether it hands out a new or a shared presenter
     * depends on the provider.
     */
    private final Provider<P> presenterProvider;

    public ActivityView_MembersInjector(Provider<P> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends ActivityPresenter> MembersInjector<ActivityView<P>> create(
            Provider<P> presenterProvider) {
        return new ActivityView_MembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(ActivityView<P> instance) {
        // A null target is rejected at once instead of failing inside the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for callers that already hold a provider; it does no null check on the instance.
     */
    public static <P extends ActivityPresenter> void injectPresenter(
            ActivityView<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
