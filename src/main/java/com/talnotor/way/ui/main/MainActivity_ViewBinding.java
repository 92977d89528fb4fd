/*
 * Attaches MainActivity's drawer layout, content frame and side-menu container to its fields. On
 * unbind it clears them, so the activity does not keep these views after unbinding.
 */
package com.talnotor.way.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds MainActivity's drawer and its two fragment containers. unbind may be called only once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong type, so the layout must provide a
    // DrawerLayout, a FrameLayout and a LinearLayout under these ids.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainLayout'", DrawerLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'menuContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.fragmentContainer = null;
    target.menuContainer = null;

    this.target = null;
  }
}
