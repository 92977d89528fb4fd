/*
 * Wires PageFourFragment's views once from a root view. The job and income TextViews are stored
 * into the fragment, and both send clicks to showDialog with the clicked view. The next view only
 * sends clicks to click. Each clickable view is kept in its own field so unbind can detach its
 * listener, null the fragment's fields and drop target.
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

/**
 * Binds PageFourFragment's job and income pickers and its next button. unbind may be called only
 * once.
 */
public class PageFourFragment_ViewBinding<T extends PageFourFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its already-cleared flag.
   */
  protected T target;

  private View jobView;

  private View incomeView;

  private View nextView;

  @UiThread
  public PageFourFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.job, "field 'job' and method 'showDialog'");
    target.job = Utils.castView(view, R.id.job, "field 'job'", TextView.class);
    jobView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call showDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "field 'income' and method 'showDialog'");
    target.income = Utils.castView(view, R.id.income, "field 'income'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    // next has no field on the fragment; only its listener is bound, and the view is kept in
    // nextView for unbind.
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    nextView = view;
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
    // Because target is nulled at the end, this check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.job = null;
    target.income = null;

    jobView.setOnClickListener(null);
    jobView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
