/*
 * Fills the presenter field of a MediaRecordActivity by handing the activity and the stored
 * presenter provider to ActivityView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaRecordActivity_MembersInjector
    implements MembersInjector<MediaRecordActivity> {
  private final Provider<MediaRecordPresenter> presenterProvider;

  public MediaRecordActivity_MembersInjector(
      Provider<MediaRecordPresenter> presenterProvider) {
    // The assert checks only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaRecordActivity> create(
      Provider<MediaRecordPresenter> presenterProvider) {
    return new MediaRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MediaRecordActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
