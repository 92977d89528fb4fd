/*
 * Shows a dialog holding one scroll wheel of strings with cancel and confirm buttons. A
 * constructor stores the context and either the item list or a listener, then create() builds the
 * view and the Dialog once, and show() only displays it. Button clicks go to the optional
 * OnClickListener, whose boolean result decides whether the dialog stays open; with no listener
 * either button just dismisses. setItems can replace the list later and pushes it to the wheel
 * that create() built.
 */
package com.talnotor.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talnotor.mvp.R;
import com.talnotor.mvp.widget.dateselector.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BaseDialog {


    private WheelView rellationWheel;
    private View dialogView;

    /**
     * Keeps the list for the confirm handler, which looks up the chosen string in it, and
     * refreshes the wheel only when create() has already built it.
     */
    public void setItems(List<String> items) {
        this.items = items;
        if (rellationWheel != null)
            rellationWheel.setWheelItemList(items);
    }

    List<String> items;

    public SelectDialog(Context mContext, List<String> items) {
        this.context = mContext;
        this.items = items;
        create();
    }

    /**
     * Copies each array element in order into a new ArrayList, so later changes to the array don't
     * reach the wheel or the confirm lookup.
     */
    public SelectDialog(Context mContext, String[] items) {
        this.context = mContext;
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        this.items = list;
        create();
    }

    /**
     * Items stay unset here and come from setItems.
     */
    public SelectDialog(Context mContext, OnClickListener listener) {
        this.context = mContext;
        this.onClickListener = listener;
        create();
    }

    private OnClickListener onClickListener;


    /**
     * Runs only while dialog is null, so the view, listeners and Dialog are built once per
     * instance.
     */
    private void create() {
        if (dialog == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialogView = inflater.inflate(R.layout.dialog_wheel_select_relation, null);
            rellationWheel = (WheelView) dialogView.findViewById(R.id.select_date_relation_wheel);
            rellationWheel.setWheelItemList(items);
            rellationWheel.setOnSelectListener(new WheelView.SelectListener() {
                @Override
                public void onSelect(int index, String item) {

                }
            });

            Button cancelBt = (Button) dialogView.findViewById(R.id.select_date_cancel);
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

            Button sureBt = (Button) dialogView.findViewById(R.id.select_date_sure);
            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the wheel's current index and the string at that index in items; the
                    // two stay in step because setItems updates both the field and the wheel.
                    if (onClickListener != null) {
                        if (!onClickListener.onSure(rellationWheel.getCurrentItem(), items.get(rellationWheel.getCurrentItem())))
                            dialog.dismiss();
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

    @Override
    public void show() {
        // A second call while the dialog is visible does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    //旨在处理点击事件之后的逻辑工作
    public interface OnClickListener {
        /**
         * @return true is not dismiss dialog, false is dismiss
         */
        boolean onCancel();

        /**
         * @return true is not dismiss dialog, false is dismiss
         */
        boolean onSure(int postion, String itme);
    }
}
