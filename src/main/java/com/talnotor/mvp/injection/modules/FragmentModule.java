/*
 * Binds the support Fragment passed to the constructor, so it can be injected as one instance per
 * PerFragment scope.
 */
package com.talnotor.mvp.injection.modules;

import android.support.v4.app.Fragment;

import com.talnotor.mvp.injection.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @PerFragment
    Fragment provideFragment() {
        return fragment;
    }
}
