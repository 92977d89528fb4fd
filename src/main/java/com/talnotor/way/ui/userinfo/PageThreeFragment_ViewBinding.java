/*
 * Binds PageThreeFragment's hight and weight text views and the two RulerView instances, and sends
 * the next view's clicks to click. unbind clears those four fields, detaches the next listener and
 * drops target.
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
import com.lsp.RulerView;

/**
 * Binds PageThreeFragment's height and weight rulers and their labels. unbind may be called only
 * once.
 */
public class PageThreeFragment_ViewBinding<T extends PageThreeFragment> implements Unbinder {
  protected T target;

  private View nextView;

  @UiThread
  public PageThreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hight = Utils.findRequiredViewAsType(source, R.id.hight, "field 'hight'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    // The ruler ids use underscores while the fields are camel case; the id, not the field name,
    // has to match the layout.
    target.hightRuler = Utils.findRequiredViewAsType(source, R.id.hight_ruler, "field 'hightRuler'", RulerView.class);
    target.weightRuler = Utils.findRequiredViewAsType(source, R.id.weight_ruler, "field 'weightRuler'", RulerView.class);
    // next has no field on the fragment, so only its view is kept, for unbind to detach.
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
    // Nulling target at the end makes this the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hight = null;
    target.weight = null;
    target.hightRuler = null;
    target.weightRuler = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
