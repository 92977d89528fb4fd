/*
 * Dagger factory for ReportListActivityPresenter. get() builds a new presenter with an
 * APIInvestion from the provider and then applies the members injector to it. The static create()
 * wraps the constructor. The null checks are assertions, so they are skipped unless the JVM
 * enables assertions.
 */
package com.talnotor.way.ui.report;

import com.talnotor.service.api.APIInvestion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReportListActivityPresenter_Factory implements Factory<ReportListActivityPresenter> {
  private final MembersInjector<ReportListActivityPresenter> reportListActivityPresenterMembersInjector;
  private final Provider<APIInvestion> apiInvestionProvider;

  public ReportListActivityPresenter_Factory(
      MembersInjector<ReportListActivityPresenter> reportListActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    assert reportListActivityPresenterMembersInjector != null;
    this.reportListActivityPresenterMembersInjector = reportListActivityPresenterMembersInjector;
    assert apiInvestionProvider != null;
    this.apiInvestionProvider = apiInvestionProvider;
  }

  @Override
  public ReportListActivityPresenter get() {
    // The constructor receives its dependency first, and the members injector then finishes wiring
    // the same object. A new presenter is built on every call.
    return MembersInjectors.injectMembers(
        reportListActivityPresenterMembersInjector,
        new ReportListActivityPresenter(apiInvestionProvider.get()));
  }

  public static Factory<ReportListActivityPresenter> create(
      MembersInjector<ReportListActivityPresenter> reportListActivityPresenterMembersInjector,
      Provider<APIInvestion> apiInvestionProvider) {
    return new ReportListActivityPresenter_Factory(
        reportListActivityPresenterMembersInjector, apiInvestionProvider);
  }
}
