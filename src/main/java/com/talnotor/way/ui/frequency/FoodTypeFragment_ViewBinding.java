/*
 * Connects a FoodTypeFragment to the views inside a source view. The constructor finds two text
 * views, a layout and two clickable text views, stores them in the fragment's fields, and gives
 * three views debounced click listeners that call the fragment's selAll, selNothiong and done
 * methods. The clickable views are also kept in this object's own fields so that unbind can remove
 * their listeners later. unbind runs once, after the constructor: it clears the fragment fields,
 * the listeners and then the target, and a second call throws.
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

public class FoodTypeFragment_ViewBinding<T extends FoodTypeFragment> implements Unbinder {
  protected T target;

  private View selAllView;

  private View selNotView;

  private View doneView;

  @UiThread
  public FoodTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here with the quoted description instead of
    // leaving a null field for later.
    target.investigateTip = Utils.findRequiredViewAsType(source, R.id.investigate_tip, "field 'investigateTip'", TextView.class);
    target.foodTip = Utils.findRequiredViewAsType(source, R.id.food_tip, "field 'foodTip'", TextView.class);
    target.selLayout = Utils.findRequiredView(source, R.id.sel_layout, "field 'selLayout'");
    View view;
    // The description names both the field and the method because this one view fills the selAll
    // field and is also the click source for selAll().
    view = Utils.findRequiredView(source, R.id.sel_all, "field 'selAll' and method 'selAll'");
    target.selAll = Utils.castView(view, R.id.sel_all, "field 'selAll'", TextView.class);
    selAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_nothing, "field 'selNot' and method 'selNothiong'");
    target.selNot = Utils.castView(view, R.id.sel_nothing, "field 'selNot'", TextView.class);
    selNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selNothiong();
      }
    });
    // done has a click listener but no field on the fragment, so doneView here is the only
    // reference to it.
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
    // target doubles as the "still bound" flag: it is nulled at the end, so a second unbind call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investigateTip = null;
    target.foodTip = null;
    target.selLayout = null;
    target.selAll = null;
    target.selNot = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into a fragment that has been released.
    selAllView.setOnClickListener(null);
    selAllView = null;
    selNotView.setOnClickListener(null);
    selNotView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
