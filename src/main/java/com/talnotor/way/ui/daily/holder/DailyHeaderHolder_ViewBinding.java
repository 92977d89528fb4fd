/*
 * Finds the name and add TextViews in source and stores them in the header holder. It throws
 * through ButterKnife's Utils if either view is missing or not a TextView. unbind nulls both
 * fields.
 */
package com.talnotor.way.ui.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the meal name and add label of a diary header row. unbind may be called only once.
 */
public class DailyHeaderHolder_ViewBinding<T extends DailyHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DailyHeaderHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.add = null;

    this.target = null;
  }
}
