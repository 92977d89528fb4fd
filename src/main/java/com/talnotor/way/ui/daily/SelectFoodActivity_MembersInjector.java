/*
 * Dagger members injector for SelectFoodActivity: it holds a provider of presenters and, when
 * asked to inject an activity, hands that provider to
 * ActivityView_MembersInjector.injectPresenter. The presenter the activity uses therefore comes
 * from the provider passed to create or the constructor.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFoodActivity_MembersInjector implements MembersInjector<SelectFoodActivity> {
  private final Provider<SelectFoodActivityPresenter> presenterProvider;

  public SelectFoodActivity_MembersInjector(Provider<SelectFoodActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectFoodActivity> create(Provider<SelectFoodActivityPresenter> presenterProvider) {
      return new SelectFoodActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectFoodActivity instance) {
    // A null activity fails at once with an explicit message instead of later inside the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so when get() is called is left to
    // the helper.
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
