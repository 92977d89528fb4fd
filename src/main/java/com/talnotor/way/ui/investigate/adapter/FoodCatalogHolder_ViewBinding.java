/*
 * Fills a food catalog holder's icon, title and finish fields from the row view. On unbind it
 * nulls them again, leaving the holder without view references.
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
 * Binds the icon, title and done mark of a food catalog row. unbind may be called only once.
 */
public class FoodCatalogHolder_ViewBinding<T extends FoodCatalogHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoodCatalogHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // finish is looked up as a plain View with no cast, so any view type with this id satisfies
    // it; a missing id still throws.
    target.finish = Utils.findRequiredView(source, R.id.finish, "field 'finish'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;
    target.finish = null;

    this.target = null;
  }
}
