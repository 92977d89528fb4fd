/*
 * Binds nine display views of PageFullFragment straight into its fields and sends the reWrite
 * view's clicks to reWrite. Only the reWrite view is kept here, because it is the only one with a
 * listener to detach. unbind clears the nine fragment fields, removes that listener and drops
 * target.
 */
package com.talnotor.way.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds the summary fields of PageFullFragment and its rewrite button. unbind may be called only
 * once.
 */
public class PageFullFragment_ViewBinding<T extends PageFullFragment> implements Unbinder {
  protected T target;

  private View reWriteView;

  @UiThread
  public PageFullFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. A missing id or a view of the wrong
    // class throws at bind time rather than at first use.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.nation = Utils.findRequiredViewAsType(source, R.id.nation, "field 'nation'", TextView.class);
    target.edu = Utils.findRequiredViewAsType(source, R.id.edu, "field 'edu'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    // Bound after the display fields, so if the reWrite id is missing, the exception comes after
    // those fields are already set on the fragment.
    view = Utils.findRequiredView(source, R.id.reWrite, "method 'reWrite'");
    reWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reWrite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.sex = null;
    target.birthday = null;
    target.nation = null;
    target.edu = null;
    target.city = null;
    target.area = null;
    target.profession = null;
    target.income = null;

    // The anonymous listener captures the fragment, so it is removed before the view reference is
    // dropped.
    reWriteView.setOnClickListener(null);
    reWriteView = null;

    this.target = null;
  }
}
