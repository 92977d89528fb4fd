/*
 * Dagger factory that builds the presenter. get() takes one value from each provider, passes them
 * to the constructor and runs the members injector on the new object before returning it, so every
 * call to get() constructs a fresh presenter. The static create method only forwards its arguments
 * to the constructor.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectFoodActivityPresenter_Factory implements Factory<SelectFoodActivityPresenter> {
  private final MembersInjector<SelectFoodActivityPresenter> selectFoodActivityPresenterMembersInjector;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<APIInvestion> apiInvestionProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public SelectFoodActivityPresenter_Factory(
      MembersInjector<SelectFoodActivityPresenter> selectFoodActivityPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert selectFoodActivityPresenterMembersInjector != null;
    this.selectFoodActivityPresenterMembersInjector = selectFoodActivityPresenterMembersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SelectFoodActivityPresenter get() {
    // Providers are read in constructor order (database helper, API, cache), and member injection
    // runs on the presenter only after it is constructed.
    return MembersInjectors.injectMembers(
        selectFoodActivityPresenterMembersInjector,
        new SelectFoodActivityPresenter(
            databaseHelperProvider.get(), apiInvestionProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point; it does nothing beyond calling the constructor.
   */
  public static Factory<SelectFoodActivityPresenter> create(
      MembersInjector<SelectFoodActivityPresenter> selectFoodActivityPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SelectFoodActivityPresenter_Factory(
        selectFoodActivityPresenterMembersInjector,
        databaseHelperProvider,
        apiInvestionProvider,
        cacheManagerProvider);
  }
}
