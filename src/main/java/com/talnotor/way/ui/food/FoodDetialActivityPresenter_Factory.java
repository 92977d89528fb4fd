/*
 * Builds FoodDetialActivityPresenter objects for Dagger. Each get() takes an APIInvestion from the
 * provider and passes it to the constructor. It then runs the members injector on the new
 * presenter before returning it.
 */
package com.talnotor.way.ui.food;

import com.talnotor.service.api.APIInvestion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodDetialActivityPresenter_Factory implements Factory<FoodDetialActivityPresenter> {
  private final MembersInjector<FoodDetialActivityPresenter> foodDetialActivityPresenterMembersInjector;
  private final Provider<APIInvestion> apiInvestionProvider;  

  public FoodDetialActivityPresenter_Factory(MembersInjector<FoodDetialActivityPresenter> foodDetialActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null
    // collaborator shows up later as a NullPointerException inside get().
    assert foodDetialActivityPresenterMembersInjector != null;
    this.foodDetialActivityPresenterMembersInjector = foodDetialActivityPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  @Override
  public FoodDetialActivityPresenter get() {  
    return MembersInjectors.injectMembers(
        foodDetialActivityPresenterMembersInjector, new FoodDetialActivityPresenter(apiInvestionProvider.get()));
  }

  /**
   * Static entry point that wraps the two collaborators in a new factory instance.
   */
  public static Factory<FoodDetialActivityPresenter> create(
      MembersInjector<FoodDetialActivityPresenter> foodDetialActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {  
    return new FoodDetialActivityPresenter_Factory(foodDetialActivityPresenterMembersInjector, apiInvestionProvider);
  }
}
