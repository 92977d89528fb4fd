/*
 * Exposes WayModule.provideDatabaseHelper as a Factory. On each get() it resolves a
 * LocalPersistent through its provider, lets the module build the helper from it, and throws if
 * the module returns null.
 */
package com.talnotor.way.di.module;

import com.talnotor.way.LocalPersistent;
import com.talnotor.way.db.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WayModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final WayModule module;

  private final Provider<LocalPersistent> localPersistentProvider;

  public WayModule_ProvideDatabaseHelperFactory(
      WayModule module, Provider<LocalPersistent> localPersistentProvider) {
    // Assertions are checked only when enabled at runtime, so this does not guard against null in
    // normal runs.
    assert module != null;
    this.module = module;
    assert localPersistentProvider != null;
    this.localPersistentProvider = localPersistentProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The LocalPersistent is fetched on every call, before the module method runs; the resulting
    // helper is not cached by this class.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(localPersistentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(
      WayModule module, Provider<LocalPersistent> localPersistentProvider) {
    return new WayModule_ProvideDatabaseHelperFactory(module, localPersistentProvider);
  }
}
