/*
 * Builds the full view of one question: a vertical layout with the title row on top and one row
 * per option beneath it, in option order. Each row's listener first reports the new state and the
 * row's index to the caller. Then, when a row becomes checked, it unchecks every other row, which
 * gives single-choice behaviour.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnotor.service.entity.question.Question;

import java.util.List;

public class QuestionDirector {
    public View createQuestion(Context context, Question question, final OnCheckChange onCheckChange) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);
        // The tagged title variant is used whenever category is non-empty.
        View titleView = TitileFactory.createTitle(context, question.question, question.category);
        linearLayout.addView(titleView);
        final List<BaseItem> baseItemList = ChoiceItemFactory.createItem(context, question);
        for (int i = 0; i < baseItemList.size(); i++) {
            final int ind = i;
            final BaseItem baseItem = baseItemList.get(i);
            baseItem.setOnCheckChangeLinister(new BaseItem.OnCheckChangeLinister() {
                @Override
                public void onCheckChange(boolean ischeck) {
                    // The caller is notified before the other rows are cleared. Those clears call
                    // setCheck directly, so they raise no further callbacks.
                    if (onCheckChange != null)
                        onCheckChange.onCheckChange(ischeck, ind);
                    // Unchecking a row leaves the others alone, so all rows can end up unchecked.
                    // For example, with three rows and row 1 checked, checking row 2 reports
                    // (true, 2) and clears rows 0 and 1.
                    for (BaseItem item : baseItemList)
                        if (item != baseItem && ischeck) {
                            item.setCheck(!ischeck);
                        }
                }
            });
            linearLayout.addView(baseItem.itemView);
        }
        return linearLayout;
    }

    public interface OnCheckChange {
        void onCheckChange(boolean ischeck, int index);
    }
}
