/*
 * Injects a FoodDetialActivity after it is created. It hands the stored presenter provider to
 * ActivityView_MembersInjector.injectPresenter, so the activity's presenter comes from that
 * provider.
 */
package com.talnotor.way.ui.food;

import com.talnotor.mvp.base.view.activity.ActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodDetialActivity_MembersInjector implements MembersInjector<FoodDetialActivity> {
  private final Provider<FoodDetialActivityPresenter> presenterProvider;

  public FoodDetialActivity_MembersInjector(Provider<FoodDetialActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodDetialActivity> create(
      Provider<FoodDetialActivityPresenter> presenterProvider) {
    return new FoodDetialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodDetialActivity instance) {
    // A null target fails fast with an explicit message instead of being passed to the delegated
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
