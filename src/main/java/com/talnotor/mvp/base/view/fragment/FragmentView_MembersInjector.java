package com.talnotor.mvp.base.view.fragment;

import com.talnotor.mvp.base.presenter.FragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentView_MembersInjector<P extends FragmentPresenter>
        implements MembersInjector<FragmentView<P>> {
    private final Provider<P> presenterProvider;

    /**
     * Each injection calls get() on this provider again.
     */
    public FragmentView_MembersInjector(Provider<P> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static <P extends FragmentPresenter> MembersInjector<FragmentView<P>> create(
            Provider<P> presenterProvider) {
        return new FragmentView_MembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentView<P> instance) {
        if (instance == null) {
            // A null target is rejected at once instead of failing inside the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for callers that already hold a provider; it does no null check on the instance.
     */
    public static <P extends FragmentPresenter> void injectPresenter(
            FragmentView<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
