/*
 * Connects a DairyBlogActivity to its layout: the constructor looks up the daily_tip and report
 * views in source, stores them in the activity's fields, and routes clicks on report to the
 * activity's report() method; unbind undoes all of this.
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

public class DairyBlogActivity_ViewBinding<T extends DairyBlogActivity> implements Unbinder {
  protected T target;

  private View view2131755204;

  @UiThread
  public DairyBlogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dailyTip = Utils.findRequiredViewAsType(source, R.id.daily_tip, "field 'dailyTip'", TextView.class);
    // The report view is fetched once and serves as both the field and the click source; it is
    // kept in view2131755204 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    view2131755204 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dailyTip = null;
    target.report = null;

    view2131755204.setOnClickListener(null);
    view2131755204 = null;

    this.target = null;
  }
}
