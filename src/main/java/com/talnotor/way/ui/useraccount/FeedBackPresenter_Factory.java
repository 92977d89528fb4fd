/*
 * Builds FeedBackPresenter. get takes an APICommon from its provider, constructs the presenter
 * with it, and runs the members injector on the result before returning it. create is the static
 * way to obtain the factory.
 */
package com.talnotor.way.ui.useraccount;

import com.talnotor.service.api.APICommon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;

  private final Provider<APICommon> apiCommonProvider;

  public FeedBackPresenter_Factory(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider) {  
    // Checked only when assertions are enabled.
    assert feedBackPresenterMembersInjector != null;
    this.feedBackPresenterMembersInjector = feedBackPresenterMembersInjector;
    assert apiCommonProvider != null;
    this.apiCommonProvider = apiCommonProvider;
  }

  @Override
  public FeedBackPresenter get() {  
    // A fresh presenter is made on every call, each with the APICommon the provider returns then.
    return MembersInjectors.injectMembers(
        feedBackPresenterMembersInjector,
        new FeedBackPresenter(apiCommonProvider.get()));
  }

  public static Factory<FeedBackPresenter> create(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<APICommon> apiCommonProvider) {  
    return new FeedBackPresenter_Factory(
        feedBackPresenterMembersInjector, apiCommonProvider);
  }
}
