/*
 * Builds LoginPresenter instances for Dagger. Each get() call creates a new presenter from the
 * current values of the three providers, then runs the members injector on it. create() is the
 * static entry point that wires the providers in; the constructor only stores them.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private final Provider<APIUser> apiUserProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<LocalPersistent> localPersistentProvider;

    public LoginPresenter_Factory(
            MembersInjector<LoginPresenter> loginPresenterMembersInjector,
            Provider<APIUser> apiUserProvider,
            Provider<Gson> gsonProvider,
            Provider<LocalPersistent> localPersistentProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // shows up later as a NullPointerException in get().
        assert loginPresenterMembersInjector != null;
        this.loginPresenterMembersInjector = loginPresenterMembersInjector;
        assert apiUserProvider != null;
        this.apiUserProvider = apiUserProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert localPersistentProvider != null;
        this.localPersistentProvider = localPersistentProvider;
    }

    @Override
    public LoginPresenter get() {
        // Constructor injection comes first and member injection second, so injected fields are
        // set on a presenter whose constructor arguments are already in place; the injected
        // instance is the one returned.
        return MembersInjectors.injectMembers(
                loginPresenterMembersInjector,
                new LoginPresenter(
                        apiUserProvider.get(), gsonProvider.get(), localPersistentProvider.get()));
    }

    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> loginPresenterMembersInjector,
            Provider<APIUser> apiUserProvider,
            Provider<Gson> gsonProvider,
            Provider<LocalPersistent> localPersistentProvider) {
        return new LoginPresenter_Factory(
                loginPresenterMembersInjector, apiUserProvider, gsonProvider, localPersistentProvider);
    }
}
