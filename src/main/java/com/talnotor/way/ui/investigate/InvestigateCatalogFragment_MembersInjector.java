package com.talnotor.way.ui.investigate;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's presenter through the shared FragmentView injector, using the given
 * provider.
 */
public final class InvestigateCatalogFragment_MembersInjector
    implements MembersInjector<InvestigateCatalogFragment> {
  private final Provider<InvestigateCatalogPresenter> presenterProvider;

  public InvestigateCatalogFragment_MembersInjector(
      Provider<InvestigateCatalogPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvestigateCatalogFragment> create(
      Provider<InvestigateCatalogPresenter> presenterProvider) {
    return new InvestigateCatalogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvestigateCatalogFragment instance) {
    // A null fragment is rejected with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
