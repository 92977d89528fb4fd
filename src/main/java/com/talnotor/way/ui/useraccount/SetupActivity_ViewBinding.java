/*
 * Connects SetupActivity's annotated fields and click methods to views found under a source view.
 * The constructor looks up each required id, throwing if one is missing or has the wrong type, and
 * attaches debouncing click listeners that call loginOut and clearCache. unbind undoes this by
 * nulling the fields and listeners; calling it a second time throws.
 */
package com.talnotor.way.ui.useraccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.mvp.widget.switchbutton.SwitchButton;
import com.talnotor.way.R;

public class SetupActivity_ViewBinding<T extends SetupActivity> implements Unbinder {
  protected T target;

  private View view2131755175;

  private View view2131755177;

  @UiThread
  public SetupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    View view;
    // login_out is both a field and a click target, so the view is found once, cast for the field
    // and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'loginOut'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    view2131755177 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not start two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    target.shakeBtn = Utils.findRequiredViewAsType(source, R.id.shake_btn, "field 'shakeBtn'", SwitchButton.class);
    // clear_cache has a click method but no field, so this reference exists only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    view2131755175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cache = null;
    target.loginOut = null;
    target.shakeBtn = null;

    // The listeners are removed because the anonymous click classes hold the activity through
    // target.
    view2131755177.setOnClickListener(null);
    view2131755177 = null;
    view2131755175.setOnClickListener(null);
    view2131755175 = null;

    this.target = null;
  }
}
