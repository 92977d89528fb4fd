/*
 * Builds DailyFoodReportActivityPresenter objects for Dagger. Each get() pulls an APIInvestion
 * from its provider, constructs the presenter with it, and runs the members injector on the new
 * object before returning it. create() is a static shortcut to the constructor. Both dependencies
 * are checked non-null only through assertions, which run only when the JVM enables them.
 */
package com.talnotor.way.ui.report;

import com.talnotor.service.api.APIInvestion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DailyFoodReportActivityPresenter_Factory implements Factory<DailyFoodReportActivityPresenter> {
  private final MembersInjector<DailyFoodReportActivityPresenter> dailyFoodReportActivityPresenterMembersInjector;
  private final Provider<APIInvestion> apiInvestionProvider;

  public DailyFoodReportActivityPresenter_Factory(
      MembersInjector<DailyFoodReportActivityPresenter>
          dailyFoodReportActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    assert dailyFoodReportActivityPresenterMembersInjector != null;
    this.dailyFoodReportActivityPresenterMembersInjector =
        dailyFoodReportActivityPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  @Override
  public DailyFoodReportActivityPresenter get() {
    // Constructor injection happens first and the members injector runs second, so the presenter
    // is fully wired before it is returned. Each call builds a new presenter, and this factory
    // keeps no instance between calls.
    return MembersInjectors.injectMembers(
        dailyFoodReportActivityPresenterMembersInjector,
        new DailyFoodReportActivityPresenter(apiInvestionProvider.get()));
  }

  public static Factory<DailyFoodReportActivityPresenter> create(
      MembersInjector<DailyFoodReportActivityPresenter>
          dailyFoodReportActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    return new DailyFoodReportActivityPresenter_Factory(
        dailyFoodReportActivityPresenterMembersInjector, apiInvestionProvider);
  }
}
