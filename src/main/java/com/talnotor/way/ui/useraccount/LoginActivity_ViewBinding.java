/*
 * Wires the login layout to LoginActivity. The constructor stores the two input fields on the
 * target and attaches click handlers for the login, register, forgot-password and Wx-login views.
 * unbind undoes all of it. Each clickable view is held in its own field only so unbind can detach
 * its listener. unbind works once: a second call throws, because target has been cleared.
 */
package com.talnotor.way.ui.useraccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;
  private View goToRegisterView;
  private View forgetPasswordView;
  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, with the quoted description in the
    // message.
    target.loginNum = Utils.findRequiredViewAsType(source, R.id.login_num, "field 'loginNum'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    loginBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send login
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_register, "method 'goToRegister'");
    goToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.goToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'wxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.wxLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginNum = null;
    target.loginPassword = null;

    // Clearing the listeners removes the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    goToRegisterView.setOnClickListener(null);
    goToRegisterView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;

    this.target = null;
  }
}
