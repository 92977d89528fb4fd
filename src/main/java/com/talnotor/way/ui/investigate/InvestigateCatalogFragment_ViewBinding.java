/*
 * Looks up the tip TextView in the source view and stores it on the fragment. On unbind it clears
 * that field, so the fragment no longer holds the view.
 */
package com.talnotor.way.ui.investigate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the tip text of InvestigateCatalogFragment. unbind may be called only once.
 */
public class InvestigateCatalogFragment_ViewBinding<T extends InvestigateCatalogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvestigateCatalogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if investigate_tip is missing from the layout or is not a TextView, so a layout
    // change surfaces here at bind time.
    target.investigateTip = Utils.findRequiredViewAsType(source, R.id.investigate_tip, "field 'investigateTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investigateTip = null;

    this.target = null;
  }
}
