/*
 * Builds ForgetPasswordPresenter instances for dependency injection. Each get() call creates a new
 * presenter from the current APIUser and Gson provider values. It then passes the presenter
 * through the members injector before returning it, so any member injection happens after
 * construction.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.service.api.APIUser;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector;
  private final Provider<APIUser> apiUserProvider;
  private final Provider<Gson> gsonProvider;

  public ForgetPasswordPresenter_Factory(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider) {
    // These asserts reject null collaborators only when assertions are enabled; otherwise a null
    // surfaces later, in get().
    assert forgetPasswordPresenterMembersInjector != null;
    this.forgetPasswordPresenterMembersInjector = forgetPasswordPresenterMembersInjector;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    return MembersInjectors.injectMembers(
        forgetPasswordPresenterMembersInjector,
        new ForgetPasswordPresenter(apiUserProvider.get(), gsonProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<ForgetPasswordPresenter> create(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<APIUser> apiUserProvider,
      Provider<Gson> gsonProvider) {
    return new ForgetPasswordPresenter_Factory(
        forgetPasswordPresenterMembersInjector, apiUserProvider, gsonProvider);
  }
}
