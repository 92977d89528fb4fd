/*
 * Binds a PageOneFragment to its layout. The two check boxes and the birthday label go into the
 * fragment's fields, a tap on the birthday label calls selectDate, and the next button calls
 * click. unbind clears the fields and listeners and may run only once per binding; a second call
 * throws because target is already null.
 */
package com.talnotor.way.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class PageOneFragment_ViewBinding<T extends PageOneFragment> implements Unbinder {
  protected T target;

  private View view2131755279;

  private View view2131755188;

  @UiThread
  public PageOneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The check boxes get no click listener here; the fragment attaches its own change listeners
    // to them in initView.
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", CheckBox.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", CheckBox.class);
    // The birth view is both stored in the fragment and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'selectDate'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", TextView.class);
    view2131755279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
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

    target.woman = null;
    target.man = null;
    target.birth = null;

    // Removing the listeners drops the references from the views back to the fragment.
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755188.setOnClickListener(null);
    view2131755188 = null;

    this.target = null;
  }
}
