/*
 * Dagger members injector for MianFragment. After a null check, injectMembers hands the fragment
 * and the MainFragmentPresenter provider to FragmentView_MembersInjector.injectPresenter, which is
 * its only injection step.
 */
package com.talnotor.way.ui.main;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MianFragment_MembersInjector implements MembersInjector<MianFragment> {
  private final Provider<MainFragmentPresenter> presenterProvider;

  public MianFragment_MembersInjector(Provider<MainFragmentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MianFragment> create(
      Provider<MainFragmentPresenter> presenterProvider) {
    return new MianFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MianFragment instance) {
    // Rejects a null fragment with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
