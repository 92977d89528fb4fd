/*
 * Creates FoodPresenter instances: get() takes an APIInvestion from its provider, builds the
 * presenter with it, then applies the members injector to the new object and returns it. create
 * simply wraps the constructor.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.service.api.APIInvestion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodPresenter_Factory implements Factory<FoodPresenter> {
  private final MembersInjector<FoodPresenter> foodPresenterMembersInjector;

  private final Provider<APIInvestion> apiInvestionProvider;

  public FoodPresenter_Factory(
      MembersInjector<FoodPresenter> foodPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    // These asserts run only with assertions enabled, so a null otherwise surfaces in get().
    assert foodPresenterMembersInjector != null;
    this.foodPresenterMembersInjector = foodPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  @Override
  public FoodPresenter get() {
    // A new presenter is built on every call.
    return MembersInjectors.injectMembers(
        foodPresenterMembersInjector, new FoodPresenter(apiInvestionProvider.get()));
  }

  public static Factory<FoodPresenter> create(
      MembersInjector<FoodPresenter> foodPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    return new FoodPresenter_Factory(foodPresenterMembersInjector, apiInvestionProvider);
  }
}
