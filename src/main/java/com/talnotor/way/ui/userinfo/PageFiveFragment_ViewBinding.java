/*
 * Connects a PageFiveFragment to its inflated layout. The constructor looks up the address, area
 * and next views, stores the two labels in the fragment's fields, and routes taps to showDialog or
 * click. The three private view fields keep the tapped views so their listeners can be removed
 * again. unbind undoes all of this and may run once per binding; a second call finds target null
 * and throws.
 */
package com.talnotor.way.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class PageFiveFragment_ViewBinding<T extends PageFiveFragment> implements Unbinder {
  protected T target;

  private View view2131755147;

  private View view2131755267;

  private View view2131755188;

  @UiThread
  public PageFiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed view breaks at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'showDialog'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    view2131755147 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'showDialog'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    // The next button is only wired to click(); the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    view2131755188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listeners removes the references between fragment and views, in
    // both directions.
    target.address = null;
    target.area = null;

    view2131755147.setOnClickListener(null);
    view2131755147 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755188.setOnClickListener(null);
    view2131755188 = null;

    this.target = null;
  }
}
