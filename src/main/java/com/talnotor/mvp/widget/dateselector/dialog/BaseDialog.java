package com.talnotor.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Holder of a plain Dialog that subclasses build: they set context, create dialog, call
 * initDialog() and then set the content view.
 */
public abstract class BaseDialog {

    protected Context context;

    protected Dialog dialog;

    /**
     * Shows the dialog full width at the bottom of the screen. The decor is installed first, so
     * the floating theme's wrap-content size does not replace the width set here.
     */
    protected void initDialog() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
