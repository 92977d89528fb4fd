/*
 * Builds DairyBlogActivityPresenter instances on request. get() takes one DatabaseHelper,
 * APIInvestion and CacheManager from the stored providers and passes them to the presenter
 * constructor. It then runs the members injector on the new object before returning it. create is
 * a static shortcut to the constructor, and the factory holds no other state.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DairyBlogActivityPresenter_Factory implements Factory<DairyBlogActivityPresenter> {
  private final MembersInjector<DairyBlogActivityPresenter>
      dairyBlogActivityPresenterMembersInjector;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<APIInvestion> apiInvestionProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public DairyBlogActivityPresenter_Factory(
      MembersInjector<DairyBlogActivityPresenter> dairyBlogActivityPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // Each assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert dairyBlogActivityPresenterMembersInjector != null;
    this.dairyBlogActivityPresenterMembersInjector = dairyBlogActivityPresenterMembersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public DairyBlogActivityPresenter get() {
    // Every call asks each provider again, so whether the three dependencies are shared or fresh
    // depends on the providers passed in; field injection runs after construction, so injected
    // members are not yet set inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        dairyBlogActivityPresenterMembersInjector,
        new DairyBlogActivityPresenter(
            databaseHelperProvider.get(), apiInvestionProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<DairyBlogActivityPresenter> create(
      MembersInjector<DairyBlogActivityPresenter> dairyBlogActivityPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new DairyBlogActivityPresenter_Factory(
        dairyBlogActivityPresenterMembersInjector,
        databaseHelperProvider,
        apiInvestionProvider,
        cacheManagerProvider);
  }
}
