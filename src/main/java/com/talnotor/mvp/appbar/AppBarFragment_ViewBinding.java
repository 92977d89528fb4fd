/*
 * ButterKnife binding for AppBarFragment. It finds the toolbar and title views in the inflated
 * layout and writes them into the fragment's fields, and unbind clears those fields. Each lookup
 * throws if the id is missing or the view has a different type.
 */
package com.talnotor.mvp.appbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.mvp.R;

public class AppBarFragment_ViewBinding<T extends AppBarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AppBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.titleView = null;

    this.target = null;
  }
}
