/*
 * Dagger component scoped per fragment. It depends on AppComponent, uses FragmentModule, exposes a
 * Fragment and injects fields into the two app bar fragment types.
 */
package com.talnotor.mvp.injection.components;

import android.support.v4.app.Fragment;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.injection.modules.FragmentModule;
import com.talnotor.mvp.injection.scopes.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    Fragment getFragment();

    void inject(AppBarFragment target);

    void inject(TransAppBarFragment target);

}
