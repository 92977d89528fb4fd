/*
 * Dagger members injector for AppBarFragment. It holds a provider of AppBarPresenter, and on each
 * injection it hands that provider to the static helper on FragmentView's injector, which fills
 * the presenter field. A null instance is rejected with an explicit NullPointerException.
 */
package com.talnotor.mvp.appbar;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBarFragment_MembersInjector
        implements MembersInjector<AppBarFragment> {
    private final Provider<AppBarPresenter> presenterProvider;

    public AppBarFragment_MembersInjector(Provider<AppBarPresenter> presenterProvider) {
        // This check runs only when assertions are enabled. Otherwise a null provider is accepted
        // and fails later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppBarFragment> create(
            Provider<AppBarPresenter> presenterProvider) {
        return new AppBarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppBarFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
