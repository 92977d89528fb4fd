/*
 * Supplies a fragment's presenter by holding a presenter provider. On injectMembers it delegates
 * to the base fragment injector, which sets the presenter from that provider. create is a static
 * factory wrapping the provider.
 */
package com.talnotor.way.ui.question;

import com.talnotor.mvp.base.view.fragment.FragmentView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChioceQuestionFragment_MembersInjector
    implements MembersInjector<ChioceQuestionFragment> {
  private final Provider<ChioceQuestionPresenter> presenterProvider;

  public ChioceQuestionFragment_MembersInjector(
      Provider<ChioceQuestionPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChioceQuestionFragment> create(
      Provider<ChioceQuestionPresenter> presenterProvider) {
    return new ChioceQuestionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChioceQuestionFragment instance) {
    // A null fragment is rejected explicitly before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentView_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
