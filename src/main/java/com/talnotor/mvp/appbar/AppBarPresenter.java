/*
 * Presenter with no behaviour of its own, scoped per fragment and created by Dagger through its
 * injectable constructor, serving as the presenter type that both app bar fragments require.
 */
package com.talnotor.mvp.appbar;

import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.mvp.injection.scopes.PerFragment;

import javax.inject.Inject;

@PerFragment
public class AppBarPresenter extends FragmentPresenter {
    @Inject
    public AppBarPresenter() {

    }
}
