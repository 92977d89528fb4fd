/*
 * Dagger factory for AppBarPresenter. Each get call constructs a new instance and runs the members
 * injector over it before returning it, so this class itself gives no per-fragment reuse.
 */
package com.talnotor.mvp.appbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBarPresenter_Factory implements Factory<AppBarPresenter> {
    private final MembersInjector<AppBarPresenter> appBarPresenterMembersInjector;

    public AppBarPresenter_Factory(
            MembersInjector<AppBarPresenter> appBarPresenterMembersInjector) {
        // Checked only when assertions are enabled.
        assert appBarPresenterMembersInjector != null;
        this.appBarPresenterMembersInjector = appBarPresenterMembersInjector;
    }

    @Override
    public AppBarPresenter get() {
        return MembersInjectors.injectMembers(
                appBarPresenterMembersInjector, new AppBarPresenter());
    }

    public static Factory<AppBarPresenter> create(
            MembersInjector<AppBarPresenter> appBarPresenterMembersInjector) {
        return new AppBarPresenter_Factory(appBarPresenterMembersInjector);
    }
}
