/*
 * Connects a FoodCatelogFragment to its layout. The constructor finds the required views in the
 * source view, stores them in the fragment's fields, and attaches debounced click listeners that
 * call commit() and done(). unbind() undoes this and may run only once, because a second call
 * finds target null and throws.
 */
package com.talnotor.way.ui.frequency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class FoodCatelogFragment_ViewBinding<T extends FoodCatelogFragment> implements Unbinder {
  protected T target;

  private View commitZyView;

  private View doneView;

  @UiThread
  public FoodCatelogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.investigateTip = Utils.findRequiredViewAsType(source, R.id.investigate_tip, "field 'investigateTip'", TextView.class);
    target.commit = Utils.findRequiredView(source, R.id.commit, "field 'commit'");
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    // One lookup serves both the commitZy field and its click handler. The view is kept in
    // commitZyView so unbind() can detach the listener.
    View view = Utils.findRequiredView(source, R.id.commit_zy, "field 'commitZy' and method 'commit'");
    target.commitZy = Utils.castView(view, R.id.commit_zy, "field 'commitZy'", TextView.class);
    commitZyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.selLayout = Utils.findRequiredView(source, R.id.sel_layout, "field 'selLayout'");
    // The done view has no field on the fragment, so doneView is the only reference that lets
    // unbind() remove its listener.
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investigateTip = null;
    target.commit = null;
    target.main = null;
    target.commitZy = null;
    target.selLayout = null;

    commitZyView.setOnClickListener(null);
    commitZyView = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
