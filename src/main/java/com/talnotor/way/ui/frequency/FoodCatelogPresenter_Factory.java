/*
 * Builds FoodCatelogPresenter instances for Dagger. Each get() asks each of the four providers for
 * a value, passes the values to the injectable constructor, and then hands the new presenter to
 * the members injector. The static create method only wires the providers together; nothing is
 * resolved until get() is called. The constructor asserts that every argument is non-null, which
 * only takes effect when the JVM runs with assertions enabled.
 */
package com.talnotor.way.ui.frequency;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FoodCatelogPresenter_Factory implements Factory<FoodCatelogPresenter> {
  private final MembersInjector<FoodCatelogPresenter> foodCatelogPresenterMembersInjector;

  private final Provider<APIInvestion> apiInvestionProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<LocalPersistent> localPersistentProvider;

  public FoodCatelogPresenter_Factory(
      MembersInjector<FoodCatelogPresenter> foodCatelogPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    assert foodCatelogPresenterMembersInjector != null;
    this.foodCatelogPresenterMembersInjector = foodCatelogPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public FoodCatelogPresenter get() {
    // Constructor injection happens first and member injection second, so members are set on a
    // fully constructed presenter. No instance is cached, so every call returns a new presenter.
    return MembersInjectors.injectMembers(
        foodCatelogPresenterMembersInjector,
        new FoodCatelogPresenter(
            apiInvestionProvider.get(),
            databaseHelperProvider.get(),
            cacheManagerProvider.get(),
            localPersistentProvider.get()));
  }

  public static Factory<FoodCatelogPresenter> create(
      MembersInjector<FoodCatelogPresenter> foodCatelogPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPersistent> localPersistentProvider) {
    return new FoodCatelogPresenter_Factory(
        foodCatelogPresenterMembersInjector,
        apiInvestionProvider,
        databaseHelperProvider,
        cacheManagerProvider,
        localPersistentProvider);
  }
}
