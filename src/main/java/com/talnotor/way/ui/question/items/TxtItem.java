/*
 * An option row whose tag box holds a tip text. It sets up no click listener, so tapping it
 * neither toggles the row nor notifies a listener.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.talnotor.way.R;

public class TxtItem extends BaseItem {
    public TxtItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        if (getLayoutId() == 0) return;
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // The tip box is stored in tagCx, so the inherited setCheck checks it along with the text
        // box, and setTag writes its label.
        tagCx = (CheckBox) itemView.findViewById(R.id.check_tip);
        txtCx = (CheckBox) itemView.findViewById(R.id.check_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_text_item;
    }

    public void setTag(String text){
        tagCx.setText(text);
    }
}
