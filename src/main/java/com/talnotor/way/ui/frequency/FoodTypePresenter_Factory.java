/*
 * Creates FoodTypePresenter instances for Dagger. Each get call builds a new presenter with a
 * DatabaseHelper taken from the provider, then runs the members injector on it before returning.
 * The assert checks in the constructor run only when assertions are enabled.
 */
package com.talnotor.way.ui.frequency;

import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodTypePresenter_Factory implements Factory<FoodTypePresenter> {
  private final MembersInjector<FoodTypePresenter> foodTypePresenterMembersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public FoodTypePresenter_Factory(
      MembersInjector<FoodTypePresenter> foodTypePresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    assert foodTypePresenterMembersInjector != null;
    this.foodTypePresenterMembersInjector = foodTypePresenterMembersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public FoodTypePresenter get() {
    // Constructor injection comes first and members injection second, so any injected fields are
    // set on a fully constructed presenter.
    return MembersInjectors.injectMembers(
        foodTypePresenterMembersInjector, new FoodTypePresenter(databaseHelperProvider.get()));
  }

  public static Factory<FoodTypePresenter> create(
      MembersInjector<FoodTypePresenter> foodTypePresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // This is a static shortcut for the constructor and adds no checks of its own.
    return new FoodTypePresenter_Factory(foodTypePresenterMembersInjector, databaseHelperProvider);
  }
}
