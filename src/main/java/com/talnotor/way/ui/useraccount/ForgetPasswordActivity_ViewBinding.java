/*
 * Connects the forgot-password layout to its activity. The constructor looks up each required view
 * in source, stores it in the target's fields, and attaches click handlers that call getSmsCode
 * and loginConfirm. unbind reverses every step. The two clickable views are kept in fields only so
 * unbind can detach their listeners. unbind may run once: after it, target is null.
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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    private View getMessageCodeView;
    private View loginBtnView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted description, if the id is missing or the view has
        // another type, so the layout and the activity must stay in step.
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.messageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'messageCode'", EditText.class);
        // This view is both a field and a click source, so it is fetched untyped once and then
        // cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.get_message_code, "field 'getMessageCode' and method 'getSmsCode'");
        target.getMessageCode = Utils.castView(view, R.id.get_message_code, "field 'getMessageCode'", TextView.class);
        getMessageCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSmsCode();
            }
        });
        target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
        target.inputNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.input_new_password_again, "field 'inputNewPasswordAgain'", EditText.class);
        // The confirm button has no field on the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'loginConfirm'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the last step clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.phoneNum = null;
        target.messageCode = null;
        target.getMessageCode = null;
        target.inputNewPassword = null;
        target.inputNewPasswordAgain = null;

        // Detaching the listeners drops the anonymous classes' hold on target, so these views no
        // longer keep the activity reachable.
        getMessageCodeView.setOnClickListener(null);
        getMessageCodeView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;

        this.target = null;
    }
}
