/*
 * Finds a record row's name, icon and intake views in source and stores them in the holder.
 * ButterKnife's Utils throws if any view is missing or has the wrong type. unbind nulls all three
 * fields and then the target.
 */
package com.talnotor.way.ui.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the name, icon and intake of a diary record row. unbind may be called only once.
 */
public class FoodRecordHolder_ViewBinding<T extends FoodRecordHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoodRecordHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.intake = Utils.findRequiredViewAsType(source, R.id.intake, "field 'intake'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.icon = null;
    target.intake = null;

    this.target = null;
  }
}
