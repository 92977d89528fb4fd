/*
 * Shows an option whose text holds [@@] placeholders as a fill-in view, turning each placeholder
 * into an editable blank and restoring earlier answers saved in the option. Unlike its parent it
 * has only a check icon. It registers a callback on the Option so the typed answers can be copied
 * back into option.filling when requested.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.talnotor.mvp.widget.fillblank.AnswerRange;
import com.talnotor.mvp.widget.fillblank.FillBlankView;
import com.talnotor.service.entity.question.Option;
import com.talnotor.way.R;

import java.util.ArrayList;
import java.util.List;

public class BlankItem extends BaseItem {
    FillBlankView fillBlankView;
    CheckBox icon;

    public BlankItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        if (getLayoutId() == 0) return;
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // No text check box is looked up here, so tagCx and txtCx stay unset; setCheck is
        // overridden below to touch only the icon.
        icon = (CheckBox) itemView.findViewById(R.id.check_icon);
        fillBlankView = (FillBlankView) itemView.findViewById(R.id.option);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(!ischeck);
                if (onCheckChangeLinister != null)
                    onCheckChangeLinister.onCheckChange(ischeck);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_fill_blank_item;
    }

    @Override
    public void setCheck(boolean isCheck) {
        ischeck = isCheck;
        icon.setChecked(isCheck);
        option.isSelected = isCheck;
    }

    public void setContent(final Option option, boolean showCheck) {
        this.option = option;
        // When showCheck is false, the icon is hidden, the row is forced selected and clicks are
        // detached, so tapping cannot unselect it. setCheck(true) also writes option.isSelected,
        // so the later setCheck keeps the row selected.
        if (showCheck) icon.setVisibility(View.VISIBLE);
        else {
            icon.setVisibility(View.GONE);
            setCheck(true);
            itemView.setOnClickListener(null);
        }
        setCheck(option.isSelected);
        // The callback reads the live blanks only when invoked, so option.filling is current only
        // after someone calls getFilling on the option.
        this.option.setGetFilling(new Option.GetFilling() {
            @Override
            public void getFilling() {
                option.filling = fillBlankView.getAnswerList();
            }
        });
        String content = option.option;
        int start = -1;
        List<AnswerRange> rangeList = new ArrayList<>();
        // collect the positions of every [@@] blank placeholder
        do {
            // Starting from -1, the first search begins at index 0. For "a[@@]b[@@]" this gives
            // ranges (1,5) and (6,10). Other brackets are plain text.
            start = content.indexOf("[@@]", start + 1);
            // end is the index of the closing bracket, so end + 1 makes each range cover all four
            // placeholder characters.
            final int end = start + 3;
            if (start >= 0) {
                AnswerRange answerRange = new AnswerRange(start, end + 1);
                rangeList.add(answerRange);
            }
        } while (start >= 0);
        // Each four-character placeholder becomes four underscores, so the text length is
        // unchanged and the collected ranges still line up with the displayed text.
        content = content.replace("[@@]", "____");
        fillBlankView.setData(content, rangeList);
        // Only type 2 passes max and min to the view; other types leave the view's type unset
        // here.
        if (option.type == 2)
            fillBlankView.setType(option.type, option.max, option.min);

        // Saved answers are restored by blank index, and empty entries are skipped, so those
        // blanks stay open.
        if (option.filling != null && option.filling.size() > 0)
            for (int i = 0; i < option.filling.size(); i++)
                if (!TextUtils.isEmpty(option.filling.get(i)))
                    fillBlankView.fillAnswer(option.filling.get(i), i);
    }
}
