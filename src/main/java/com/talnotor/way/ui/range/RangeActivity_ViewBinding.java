/*
 * Assigns RangeActivity's tab bar and view pager from the layout. On unbind it clears both, so the
 * activity releases those views.
 */
package com.talnotor.way.ui.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds RangeActivity's tab bar and pager. unbind may be called only once.
 */
public class RangeActivity_ViewBinding<T extends RangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The tab bar must be a CommonTabLayout and the pager a ViewPager under these ids, or binding
    // throws immediately.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabPager = null;

    this.target = null;
  }
}
