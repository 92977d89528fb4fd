/*
 * Asks a user who has already submitted answers how to proceed, reusing the commit_dialog layout
 * but fixing its message and relabelling its two buttons. The view, listeners and Dialog are
 * created once in the constructor and reused by show, which does nothing while the dialog is
 * already visible. The relabelled cancel button calls onCancel and the relabelled confirm button
 * calls onSure. A true return keeps the dialog open, while false or no listener closes it.
 */
package com.talnotor.way.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.widget.dateselector.dialog.BaseDialog;
import com.talnotor.way.R;

public class InvestionTypeDialog extends BaseDialog {

    private View dialogView;

    TextView txt;

    /**
     * Kept as fields because their labels are set after inflation; the views with these ids in the
     * shared layout must be TextViews for the assignment to succeed.
     */
    TextView cancelBt;
    TextView sureBt;

    public InvestionTypeDialog(Context mContext) {
        super();
        this.context = mContext;
        create();
    }

    private void create() {
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.commit_dialog, null);
            txt=dialogView.findViewById(R.id.text);
            // The prompt and both labels are fixed here, so this dialog takes no message from its
            // caller.
            txt.setText("已提交过答案？请选择作答方式");

            cancelBt =  dialogView.findViewById(R.id.cannel);
            cancelBt.setText("重填");
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        if (!onClickListener.onCancel()) {
                            dialog.dismiss();
                        }
                    }else {
                        dialog.dismiss();
                    }
                }
            });

            sureBt = dialogView.findViewById(R.id.ok);
            sureBt.setText("修改");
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
