/*
 * Fills a health catalog holder's icon, title, toTest and finish fields from the row view. On
 * unbind it nulls all four, so the holder drops its view references.
 */
package com.talnotor.way.ui.investigate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the icon, title and state marks of a health catalog row. unbind may be called only once.
 */
public class HealthCatalogHolder_ViewBinding<T extends HealthCatalogHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HealthCatalogHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // toTest and finish are taken as plain Views without a type check, while icon and title must
    // be an ImageView and a TextView or binding throws.
    target.toTest = Utils.findRequiredView(source, R.id.to_test, "field 'toTest'");
    target.finish = Utils.findRequiredView(source, R.id.finish, "field 'finish'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;
    target.toTest = null;
    target.finish = null;

    this.target = null;
  }
}
