/*
 * Builds DailyPresenter for Dagger. Each get() call pulls a DatabaseHelper and an APIInvestion
 * from their providers, constructs a new presenter with them, and runs the members injector on it
 * before returning it. create is a static shortcut to the constructor.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DailyPresenter_Factory implements Factory<DailyPresenter> {
  private final MembersInjector<DailyPresenter> dailyPresenterMembersInjector;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<APIInvestion> apiInvestionProvider;

  public DailyPresenter_Factory(
      MembersInjector<DailyPresenter> dailyPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider) {
    // These checks take effect only when assertions are enabled at runtime.
    assert dailyPresenterMembersInjector != null;
    this.dailyPresenterMembersInjector = dailyPresenterMembersInjector;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  @Override
  public DailyPresenter get() {
    // Constructor injection happens first, so members filled through the members injector are set
    // only after the constructor has run.
    return MembersInjectors.injectMembers(
        dailyPresenterMembersInjector,
        new DailyPresenter(databaseHelperProvider.get(), apiInvestionProvider.get()));
  }

  public static Factory<DailyPresenter> create(
      MembersInjector<DailyPresenter> dailyPresenterMembersInjector,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<APIInvestion> apiInvestionProvider) {
    return new DailyPresenter_Factory(
        dailyPresenterMembersInjector, databaseHelperProvider, apiInvestionProvider);
  }
}
