/*
 * Injects FoodTypeFragment's presenter: create wraps a FoodTypePresenter provider, and
 * injectMembers passes the fragment and that provider to
 * FragmentView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.ui.frequency;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodTypeFragment_MembersInjector implements MembersInjector<FoodTypeFragment> {
  private final Provider<FoodTypePresenter> presenterProvider;

  public FoodTypeFragment_MembersInjector(Provider<FoodTypePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodTypeFragment> create(
      Provider<FoodTypePresenter> presenterProvider) {
    return new FoodTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodTypeFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
