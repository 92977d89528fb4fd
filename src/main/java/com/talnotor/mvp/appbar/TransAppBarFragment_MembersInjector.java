/*
 * Dagger members injector for TransAppBarFragment, built like the one for AppBarFragment. It keeps
 * an AppBarPresenter provider and passes it to the FragmentView helper that sets the presenter
 * field, and it rejects a null instance with an explicit message.
 */
package com.talnotor.mvp.appbar;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransAppBarFragment_MembersInjector
        implements MembersInjector<TransAppBarFragment> {
    private final Provider<AppBarPresenter> presenterProvider;

    public TransAppBarFragment_MembersInjector(Provider<AppBarPresenter> presenterProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider is stored and fails
        // at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransAppBarFragment> create(
            Provider<AppBarPresenter> presenterProvider) {
        return new TransAppBarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TransAppBarFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
