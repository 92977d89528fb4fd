/*
 * Builds MenuFragmentPresenter instances for Dagger. get() pulls a LocalPersistent, an APICommon
 * and an APIUser from their providers and passes them to the presenter's constructor. It then runs
 * the members injector on the new object before returning it. create() wires in the four
 * collaborators, and the factory keeps no other state, so each get() call makes a fresh presenter.
 */
package com.talnotor.way.ui.main;

import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuFragmentPresenter_Factory implements Factory<MenuFragmentPresenter> {
  private final MembersInjector<MenuFragmentPresenter> menuFragmentPresenterMembersInjector;
  private final Provider<LocalPersistent> localPersistentProvider;
  private final Provider<APICommon> apiCommonProvider;
  private final Provider<APIUser> apiUserProvider;

  public MenuFragmentPresenter_Factory(
      MembersInjector<MenuFragmentPresenter> menuFragmentPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<APICommon> apiCommonProvider,
      Provider<APIUser> apiUserProvider) {
    // These asserts run only when assertions are enabled on the VM. With them off, a null argument
    // is stored as is and surfaces later as an exception from get().
    assert menuFragmentPresenterMembersInjector != null;
    this.menuFragmentPresenterMembersInjector = menuFragmentPresenterMembersInjector;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
    assert apiCommonProvider != null;
    this.apiCommonProvider = apiCommonProvider;
    assert apiUserProvider != null;
    this.apiUserProvider = apiUserProvider;
  }

  @Override
  public MenuFragmentPresenter get() {
    // Constructor injection comes first and field injection second, so injected fields are set on
    // a fully built presenter. MembersInjectors.injectMembers returns the same instance it was
    // given.
    return MembersInjectors.injectMembers(
        menuFragmentPresenterMembersInjector,
        new MenuFragmentPresenter(
            localPersistentProvider.get(), apiCommonProvider.get(), apiUserProvider.get()));
  }

  public static Factory<MenuFragmentPresenter> create(
      MembersInjector<MenuFragmentPresenter> menuFragmentPresenterMembersInjector,
      Provider<LocalPersistent> localPersistentProvider,
      Provider<APICommon> apiCommonProvider,
      Provider<APIUser> apiUserProvider) {
    return new MenuFragmentPresenter_Factory(
        menuFragmentPresenterMembersInjector, localPersistentProvider, apiCommonProvider, apiUserProvider);
  }
}
