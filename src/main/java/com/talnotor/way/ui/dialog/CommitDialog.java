/*
 * Builds a two-button confirmation dialog with one text message, wiring its buttons once in the
 * constructor and reusing the same Dialog for every later show. Each button hands control to the
 * registered OnClickListener, whose return value decides whether the dialog stays open; with no
 * listener registered, either button simply closes it. show(String) swaps the message text before
 * displaying, and both show methods do nothing while the dialog is already visible.
 */
package com.talnotor.way.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.widget.dateselector.dialog.BaseDialog;
import com.talnotor.way.R;

public class CommitDialog extends BaseDialog {

    private View dialogView;

    private TextView text;

    /**
     * Message placed in the text view when the view is inflated; show(String) also updates it so
     * it matches the last text shown.
     */
    String  content="";

    public CommitDialog(Context mContext) {
        super();
        this.context = mContext;
        create();
    }

    private void create() {
        // The guard makes creation happen once; the listeners and Dialog built here live for the
        // whole object.
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.commit_dialog, null);
            text=dialogView.findViewById(R.id.text);
            text.setText(content);
            View cancelBt =  dialogView.findViewById(R.id.cannel);
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning true from onCancel keeps the dialog open; false, or no listener at
                    // all, dismisses it.
                    if (onClickListener != null) {
                        if (!onClickListener.onCancel()) {
                            dialog.dismiss();
                        }
                    }else {
                        dialog.dismiss();
                    }
                }
            });
            View sureBt = dialogView.findViewById(R.id.ok);
            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        if (!onClickListener.onSure()) {
                            dialog.dismiss();
                        }
                    }else {
                        dialog.dismiss();
                    }
                }
            });

            dialog = new Dialog(context, R.style.quick_dialog);
            dialog.setContentView(dialogView);
        }
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(String str) {
        if (dialog != null && !dialog.isShowing()) {
            if (text!=null)
                text.setText(str);
            content=str;
            dialog.show();
        }
    }

    private OnClickListener onClickListener;

    public interface OnClickListener{
        /**
         *
         *
         * @return true 不关闭dialog   false 关闭
         */
        boolean onSure();

        boolean onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
