/*
 * Makes a long-duration Snackbar on the given view and recolours its background and its message
 * text, which it finds by the design library's snackbar_text id; the caller still has to show it.
 */
package com.talnotor.mvp.widget;

import android.support.design.R;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

public class SnackbarWrapper {
    public static Snackbar wrapper(View rootView, String msg) {
        Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(0xff5b5b5b);
        TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
        textView.setTextColor(0xffff9224);
        return snackbar;
    }
}
