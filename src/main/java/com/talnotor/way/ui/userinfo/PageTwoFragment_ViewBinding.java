/*
 * Binds PageTwoFragment's nation and edu TextViews and sends btn clicks to click. Both TextViews
 * call showDialog and pass the tapped view, since they share one handler. Each clickable view is
 * kept in its own field; unbind clears the two fragment fields, detaches all three listeners and
 * nulls target.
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
 * Binds PageTwoFragment's nation and education pickers and its button. unbind may be called only
 * once.
 */
public class PageTwoFragment_ViewBinding<T extends PageTwoFragment> implements Unbinder {
  protected T target;

  private View nationView;

  private View eduView;

  private View btnView;

  @UiThread
  public PageTwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // castView reuses the view found by findRequiredView for both the field and the listener; a
    // non-TextView at this id throws.
    view = Utils.findRequiredView(source, R.id.nation, "field 'nation' and method 'showDialog'");
    target.nation = Utils.castView(view, R.id.nation, "field 'nation'", TextView.class);
    nationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu, "field 'edu' and method 'showDialog'");
    target.edu = Utils.castView(view, R.id.edu, "field 'edu'", TextView.class);
    eduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    // btn has no fragment field; only its click handler is bound and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "method 'click'");
    btnView = view;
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
    // Rejects a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nation = null;
    target.edu = null;

    nationView.setOnClickListener(null);
    nationView = null;
    eduView.setOnClickListener(null);
    eduView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
