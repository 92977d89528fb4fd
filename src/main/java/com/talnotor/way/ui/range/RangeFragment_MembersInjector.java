/*
 * Injects a RangeFragment by handing its presenter provider to the FragmentView base injector.
 */
package com.talnotor.way.ui.range;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RangeFragment_MembersInjector implements MembersInjector<RangeFragment> {
  private final Provider<RangePresenter> presenterProvider;

  public RangeFragment_MembersInjector(Provider<RangePresenter> presenterProvider) {
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RangeFragment> create(Provider<RangePresenter> presenterProvider) {
    return new RangeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RangeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives in the FragmentView base, so injection goes through its injector.
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
