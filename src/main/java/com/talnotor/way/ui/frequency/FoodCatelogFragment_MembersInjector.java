/*
 * Injects a FoodCatelogFragment by passing its stored FoodCatelogPresenter provider to
 * FragmentView_MembersInjector.injectPresenter, so the fragment's presenter comes from that
 * provider.
 */
package com.talnotor.way.ui.frequency;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodCatelogFragment_MembersInjector implements MembersInjector<FoodCatelogFragment> {
  private final Provider<FoodCatelogPresenter> presenterProvider;

  public FoodCatelogFragment_MembersInjector(Provider<FoodCatelogPresenter> presenterProvider) {
    // The provider is checked for null only when assertions are enabled. Otherwise create() and
    // the constructor accept it as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FoodCatelogFragment> create(
      Provider<FoodCatelogPresenter> presenterProvider) {
    return new FoodCatelogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FoodCatelogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
