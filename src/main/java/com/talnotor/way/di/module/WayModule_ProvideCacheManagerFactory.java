/*
 * Exposes WayModule.provideCacheManager as a Factory. Each get() pulls a DatabaseHelper from the
 * supplied provider, passes it to the module to build a CacheManager, and rejects a null result.
 */
package com.talnotor.way.di.module;

import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WayModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final WayModule module;

  private final Provider<DatabaseHelper> dbHelperProvider;

  public WayModule_ProvideCacheManagerFactory(
      WayModule module, Provider<DatabaseHelper> dbHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public CacheManager get() {
    // Nothing is kept here, so every call invokes the module method again; a single shared
    // instance has to come from whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideCacheManager(dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheManager> create(
      WayModule module, Provider<DatabaseHelper> dbHelperProvider) {
    return new WayModule_ProvideCacheManagerFactory(module, dbHelperProvider);
  }
}
