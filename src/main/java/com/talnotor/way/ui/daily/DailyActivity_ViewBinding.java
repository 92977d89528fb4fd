/*
 * Binds DailyActivity's dailyTip and report views from a source view and routes clicks on report
 * to target.report(). The constructor throws if either view is missing or has the wrong type.
 * unbind clears both fields and the listener, and may be called only once.
 */
package com.talnotor.way.ui.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class DailyActivity_ViewBinding<T extends DailyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the report view so unbind can detach its click listener.
   */
  private View view2131755204;

  @UiThread
  public DailyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dailyTip = Utils.findRequiredViewAsType(source, R.id.daily_tip, "field 'dailyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    view2131755204 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // rapid double tap calls report() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dailyTip = null;
    target.report = null;

    // Detaching the listener drops the anonymous class, which holds a reference to target, from
    // the view.
    view2131755204.setOnClickListener(null);
    view2131755204 = null;

    this.target = null;
  }
}
