/*
 * Exposes WayModule.provideLocalPersistent as a Factory with no upstream dependencies. Each get()
 * asks the module for a new value and throws if it is null.
 */
package com.talnotor.way.di.module;

import com.talnotor.way.LocalPersistent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WayModule_ProvideLocalPersistentFactory implements Factory<LocalPersistent> {
  private final WayModule module;

  public WayModule_ProvideLocalPersistentFactory(WayModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalPersistent get() {
    // The message passed here is the text of the exception thrown when the module returns null.
    return Preconditions.checkNotNull(
        module.provideLocalPersistent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalPersistent> create(WayModule module) {
    return new WayModule_ProvideLocalPersistentFactory(module);
  }
}
