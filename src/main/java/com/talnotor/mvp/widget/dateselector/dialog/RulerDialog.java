/*
 * Shows a ruler picker dialog and reports the chosen value as a string. create inflates the view
 * once and wires the ruler and both buttons, and show(max, min) sets the range, starts the ruler
 * at the midpoint and opens the dialog. ret holds the value passed to onSure: the midpoint until
 * the ruler reports an end result, then that result.
 */
package com.talnotor.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.R;
import com.lsp.RulerView;

public class RulerDialog extends BaseDialog {

    private RulerView rulerView;
    private View dialogView;
    private TextView resault;
    private OnClickListener onClickListener;
    String ret;
    int min , max;

    public RulerDialog(Context mContext) {
        this.context = mContext;

        create();
    }
    private void create() {
        if (this.dialog == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            dialogView = layoutInflater.inflate(
                    R.layout.dialog_ruler, null);
            rulerView = (RulerView) dialogView.findViewById(R.id.ruler);
            resault = (TextView) dialogView.findViewById(R.id.resault);
            // When called from the constructor, max and min are still 0, so this branch is skipped
            // there and the ruler keeps its own range.
            if(max > 0){
                rulerView.setFirstScale((max + min)/2);
                ret = "" + (max + min)/2;
                rulerView.setMinScale(min);
                rulerView.setMaxScale(max);
            }
            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onEndResult(String scale) {
                    ret = scale;
                    resault.setText(scale + "");
                }

                @Override
                public void onScrollResult(String scale) {
                    // Scrolling only updates the label; ret changes only on an end result.
                    resault.setText(scale + "");
                }
            });
            View cancelBt = dialogView
                    .findViewById(R.id.cannel);

            cancelBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A listener returning true keeps the dialog open, while false or no listener
                    // dismisses it.
                    if (onClickListener != null) {
                        if (!onClickListener.onCancel()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            View sureBt = dialogView
                    .findViewById(R.id.ok);

            sureBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (onClickListener != null) {
                        if (!onClickListener.onSure(ret)) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });


            dialog = new Dialog(context, R.style.quick_dialog);

            initDialog();

            dialog.setContentView(dialogView);

        }

    }

    /**
     * Does nothing while the dialog is already showing. The midpoint uses integer division:
     * show(200, 100) starts at 150 with ret "150", and show(5, 0) starts at 2.
     */
    public void show(int max , int min) {
        if (this.dialog != null && !dialog.isShowing()) {
            if(rulerView!=null) {
                rulerView.setFirstScale((max + min)/2);
                ret = "" + (max + min)/2;
                rulerView.setMinScale(min);
                rulerView.setMaxScale(max);
            }
            else {
                // Without a ruler view the range is only stored, and ret still gets the midpoint.
                this.max = max;
                this.min = min;
                ret = "" + (max + min)/2;
            }
            dialog.show();
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        /**
         * Gets the current ret string; returning true keeps the dialog open.
         */
        boolean onSure(String rets);

        boolean onCancel();

    }


}
