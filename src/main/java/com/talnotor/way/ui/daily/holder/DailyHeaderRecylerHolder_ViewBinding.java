/*
 * Finds the header's name and add TextViews and its main view in source and stores them in the
 * holder. ButterKnife's Utils throws if a view is missing or has the wrong type. unbind nulls all
 * three fields.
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
 * Binds the meal name, add label and row of a diary header. unbind may be called only once.
 */
public class DailyHeaderRecylerHolder_ViewBinding<T extends DailyHeaderRecylerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DailyHeaderRecylerHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    // main is looked up as a plain View, so any view type with this id is accepted.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.add = null;
    target.main = null;

    this.target = null;
  }
}
