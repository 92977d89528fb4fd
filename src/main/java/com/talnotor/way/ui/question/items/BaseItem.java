/*
 * Wraps one inflated option row that has a check icon and a text check box, and keeps both boxes,
 * a local flag and the bound Option's isSelected in step. Clicking the row flips the state through
 * setCheck and then notifies the listener with the new value. Subclasses change the layout through
 * getLayoutId and the view lookups through initView, and the constructor calls both.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.talnotor.service.entity.question.Option;
import com.talnotor.way.R;

public class BaseItem {
    View itemView;
    CheckBox tagCx;
    CheckBox txtCx;
    OnCheckChangeLinister onCheckChangeLinister;
    boolean ischeck = false;
    Option option;

    public BaseItem(Context context) {
        initView(context);
    }

    protected void initView(Context context) {
        // A zero layout id skips inflation entirely, leaving itemView and both check boxes unset.
        if (getLayoutId() == 0) return;
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        tagCx = (CheckBox) itemView.findViewById(R.id.check_icon);
        txtCx = (CheckBox) itemView.findViewById(R.id.check_text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(!ischeck);
                if (onCheckChangeLinister != null)
                    onCheckChangeLinister.onCheckChange(ischeck);
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.choice_item;
    }

    public void setTxt(Option option) {
        txtCx.setText(option.option);
        // The option is stored before setCheck runs, because setCheck writes back into
        // option.isSelected.
        this.option = option;
        setCheck(option.isSelected);
    }

    public void setCheck(boolean isCheck) {
        ischeck = isCheck;
        tagCx.setChecked(isCheck);
        txtCx.setChecked(isCheck);
        // The selection is written into the shared Option, so it outlives this view and is seen by
        // whoever holds the option.
        option.isSelected = isCheck;
    }

    public void setOnCheckChangeLinister(OnCheckChangeLinister onCheckChangeLinister) {
        this.onCheckChangeLinister = onCheckChangeLinister;
    }

    public interface OnCheckChangeLinister {
        void onCheckChange(boolean ischeck);
    }
}
