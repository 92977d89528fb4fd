/*
 * Collects a piece of free text in an editable dialog and hands it to the caller on confirm. The
 * constructor inflates the view, wires cancel and confirm to the OnClickListener and builds a
 * single reusable Dialog. show(String) prefills the field before opening. onSure receives the
 * field's current text, so any edits the user made are included, and its return value decides
 * whether the dialog stays open.
 */
package com.talnotor.way.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.talnotor.mvp.widget.dateselector.dialog.BaseDialog;
import com.talnotor.way.R;

public class RemartDialog extends BaseDialog {

    private View dialogView;

    private EditText text;

    /**
     * Initial field text at inflation time; show(String) keeps it in step with the last prefill.
     */
    String content = "";

    public RemartDialog(Context mContext) {
        super();
        this.context = mContext;
        create();
    }

    private void create() {
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.remart_dialog, null);
            text = dialogView.findViewById(R.id.text);
            text.setText(content);
            View cancelBt = dialogView.findViewById(R.id.cannel);
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        if (!onClickListener.onCancel()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            View sureBt = dialogView.findViewById(R.id.ok);
            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // The text is read at the moment of the tap; returning true keeps the
                        // dialog up, while false or no listener dismisses it.
                        if (!onClickListener.onSure(text.getText().toString())) {
                            dialog.dismiss();
                        }
                    } else {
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
        // Calling show while already visible leaves both the field and content unchanged.
        if (dialog != null && !dialog.isShowing()) {
            if (text != null)
                text.setText(str);
            content = str;
            dialog.show();
        }
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        /**
         * @return true 不关闭dialog   false 关闭
         */
        boolean onSure(String str);

        boolean onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
