/*
 * Dagger members injector for MenuFragment. After a null check, injectMembers passes the fragment
 * and the presenter provider to FragmentView_MembersInjector.injectPresenter, which is its only
 * injection step.
 */
package com.talnotor.way.ui.main;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<MenuFragmentPresenter> presenterProvider;

  public MenuFragment_MembersInjector(Provider<MenuFragmentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<MenuFragmentPresenter> presenterProvider) {
    return new MenuFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A null instance fails fast with a NullPointerException instead of reaching the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
