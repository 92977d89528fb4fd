/*
 * ButterKnife binding for TransAppBarFragment. It finds the toolbar and the center and right
 * containers in the inflated view and writes them into the fragment's fields, and unbind nulls
 * those fields and the target. Each lookup throws if the id is absent or the view has a different
 * type.
 */
package com.talnotor.mvp.appbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.mvp.R;

public class TransAppBarFragment_ViewBinding<T extends TransAppBarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TransAppBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.centerSpace = Utils.findRequiredViewAsType(source, R.id.center_space, "field 'centerSpace'", LinearLayout.class);
    target.rightSpace = Utils.findRequiredViewAsType(source, R.id.right_space, "field 'rightSpace'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.centerSpace = null;
    target.rightSpace = null;

    // Clearing the target makes this binding usable for only one unbind.
    this.target = null;
  }
}
