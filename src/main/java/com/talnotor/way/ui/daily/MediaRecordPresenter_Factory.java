/*
 * Dagger factory that builds a MediaRecordPresenter by passing it the APICommon from its provider
 * and then running the members injector on the new instance. Each get() call makes a new presenter
 * and asks the provider again.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.service.api.APICommon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MediaRecordPresenter_Factory implements Factory<MediaRecordPresenter> {
  private final MembersInjector<MediaRecordPresenter> mediaRecordPresenterMembersInjector;

  private final Provider<APICommon> apiCommonProvider;

  public MediaRecordPresenter_Factory(
      MembersInjector<MediaRecordPresenter> mediaRecordPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider) {
    // These null checks are Java asserts, so they run only when the JVM has assertions enabled.
    assert mediaRecordPresenterMembersInjector != null;
    this.mediaRecordPresenterMembersInjector = mediaRecordPresenterMembersInjector;
    assert apiCommonProvider != null;
    this.apiCommonProvider = apiCommonProvider;
  }

  @Override
  public MediaRecordPresenter get() {
    return MembersInjectors.injectMembers(
        mediaRecordPresenterMembersInjector,
        new MediaRecordPresenter(apiCommonProvider.get()));
  }

  public static Factory<MediaRecordPresenter> create(
      MembersInjector<MediaRecordPresenter> mediaRecordPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider) {
    return new MediaRecordPresenter_Factory(mediaRecordPresenterMembersInjector, apiCommonProvider);
  }
}
