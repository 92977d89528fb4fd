/*
 * Connects RegisterActivity to its layout. The constructor looks up the three input fields and the
 * get-code button, assigns them to the activity's fields, and attaches debounced click listeners
 * that call getSmsCode, register and goToLogin. The clickable views are kept in fields so that
 * unbind() can detach their listeners. unbind() clears every field it set and works only once.
 */
package com.talnotor.way.ui.useraccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131755143;

  private View view2131755144;

  private View view2131755172;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view is missing or of the wrong type, so a layout
    // without these ids fails at bind time rather than later.
    target.registerNum = Utils.findRequiredViewAsType(source, R.id.register_num, "field 'registerNum'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    // register_get_code is both a bound field and a click target, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'getSmsCode'");
    target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    view2131755143 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    target.setPassword = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'setPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
    view2131755144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_login, "method 'goToLogin'");
    view2131755172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerNum = null;
    target.registerCode = null;
    target.registerGetCode = null;
    target.setPassword = null;

    view2131755143.setOnClickListener(null);
    view2131755143 = null;
    view2131755144.setOnClickListener(null);
    view2131755144 = null;
    view2131755172.setOnClickListener(null);
    view2131755172 = null;

    this.target = null;
  }
}
