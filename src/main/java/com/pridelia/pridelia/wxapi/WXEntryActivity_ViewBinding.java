/*
 * Binds WXEntryActivity's widgets and click handlers through ButterKnife. The constructor looks up
 * the phone input, the code input and the get-code text by id, and wires the get-code and register
 * views to getSmsCode() and register(). A missing view makes the required lookups throw rather
 * than leave a null field. unbind() reverses all of this and may be called only once.
 */
package com.pridelia.pridelia.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridelia.pridelia.R;

public class WXEntryActivity_ViewBinding<T extends WXEntryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach their listeners; register_btn has no field on the
     * target.
     */
    private View registerGetCodeView;
    private View registerBtnView;

    @UiThread
    public WXEntryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.registerNum = Utils.findRequiredViewAsType(source, R.id.register_num, "field 'registerNum'", EditText.class);
        target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'getSmsCode'");
        target.registerGetCode = Utils.castView(view, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
        registerGetCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate SMS requests
        // from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registerNum = null;
        target.registerCode = null;
        target.registerGetCode = null;

        // Listeners are removed as well as fields cleared, so these views no longer reach the
        // activity through the click callbacks.
        registerGetCodeView.setOnClickListener(null);
        registerGetCodeView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;

        this.target = null;
    }
}
