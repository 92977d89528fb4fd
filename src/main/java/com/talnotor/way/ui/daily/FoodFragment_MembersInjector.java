/*
 * Fills the presenter field of a FoodFragment by passing the fragment and the stored FoodPresenter
 * provider to FragmentView_MembersInjector.injectPresenter; a null fragment is rejected first with
 * NullPointerException.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodFragment_MembersInjector implements MembersInjector<FoodFragment> {
  private final Provider<FoodPresenter> presenterProvider;

  public FoodFragment_MembersInjector(Provider<FoodPresenter> presenterProvider) {
    // The null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodFragment> create(
      Provider<FoodPresenter> presenterProvider) {
    return new FoodFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
