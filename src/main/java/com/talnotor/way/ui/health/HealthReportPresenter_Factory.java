/*
 * Builds HealthReportPresenter instances for dependency injection. get() asks each provider for
 * its dependency, calls the constructor, and then runs the members injector on the new object
 * before returning it. Each get() call creates a new presenter, and nothing is cached here.
 */
package com.talnotor.way.ui.health;

import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.way.db.DatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HealthReportPresenter_Factory implements Factory<HealthReportPresenter> {
  private final MembersInjector<HealthReportPresenter> healthReportPresenterMembersInjector;
  private final Provider<APICommon> apiCommonProvider;
  private final Provider<APIInvestion> apiInvestionProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public HealthReportPresenter_Factory(
      MembersInjector<HealthReportPresenter> healthReportPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored and fails later in get().
    assert healthReportPresenterMembersInjector != null;
    this.healthReportPresenterMembersInjector = healthReportPresenterMembersInjector;
    assert apiCommonProvider != null;
    this.apiCommonProvider = apiCommonProvider;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public HealthReportPresenter get() {
    return MembersInjectors.injectMembers(
        healthReportPresenterMembersInjector,
        new HealthReportPresenter(
            apiCommonProvider.get(), apiInvestionProvider.get(), databaseHelperProvider.get()));
  }

  /**
   * Static entry point that wraps the four arguments in a new factory, adding no checks beyond
   * those in the constructor.
   */
  public static Factory<HealthReportPresenter> create(
      MembersInjector<HealthReportPresenter> healthReportPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider,
      Provider<APIInvestion> apiInvestionProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new HealthReportPresenter_Factory(
        healthReportPresenterMembersInjector,
        apiCommonProvider,
        apiInvestionProvider,
        databaseHelperProvider);
  }
}
