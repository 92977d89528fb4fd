/*
 * Dagger factory for UserInfoActivityPresenter. get() takes a dependency from each provider, calls
 * the @Inject constructor, and runs the members injector on the new instance before returning it.
 * create is a static shortcut for the constructor.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoActivityPresenter_Factory implements Factory<UserInfoActivityPresenter> {
  private final MembersInjector<UserInfoActivityPresenter> userInfoActivityPresenterMembersInjector;
  private final Provider<APIUser> apiUserProvider;
  private final Provider<LocalPersistent> localPersistentProvider;

  public UserInfoActivityPresenter_Factory(
      MembersInjector<UserInfoActivityPresenter> userInfoActivityPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert userInfoActivityPresenterMembersInjector != null;
    this.userInfoActivityPresenterMembersInjector = userInfoActivityPresenterMembersInjector;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public UserInfoActivityPresenter get() {
    // Each call constructs a new presenter; whether the APIUser and LocalPersistent instances are
    // shared depends on the providers.
    return MembersInjectors.injectMembers(
        userInfoActivityPresenterMembersInjector,
        new UserInfoActivityPresenter(apiUserProvider.get(), localPersistentProvider.get()));
  }

  public static Factory<UserInfoActivityPresenter> create(
      MembersInjector<UserInfoActivityPresenter> userInfoActivityPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new UserInfoActivityPresenter_Factory(
        userInfoActivityPresenterMembersInjector, apiUserProvider, localPersistentProvider);
  }
}
