/*
 * Gives a PageFragement its presenter: each injectMembers call hands the fragment and the
 * PagePresenter provider to FragmentView_MembersInjector.injectPresenter.
 */
package com.talnotor.way.ui.userinfo;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragement_MembersInjector
    implements MembersInjector<PageFragement> {
  private final Provider<PagePresenter> presenterProvider;

  public PageFragement_MembersInjector(Provider<PagePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PageFragement> create(Provider<PagePresenter> presenterProvider) {
    return new PageFragement_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PageFragement instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
