/*
 * Picks and fills the row class for each option. Text containing a [@@] placeholder gets a
 * BlankItem and anything else a plain BaseItem, while the tip variant returns a TxtItem whenever a
 * tip is given.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.text.TextUtils;

import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemFactory {
    static BaseItem createItem(Context context, Option txt, String tip) {
        BaseItem item;
        // A null or empty tip falls back to a plain BaseItem with no tip box.
        if (TextUtils.isEmpty(tip)) {
            item = new BaseItem(context);
            item.setTxt(txt);
        } else {
            item = new TxtItem(context);
            ((TxtItem) item).setTxt(txt);
            ((TxtItem) item).setTag(tip);
        }
        return item;
    }

    static BaseItem createItem(Context context, Option option, boolean showCheck) {
        BaseItem item;
        // option.option must be non-null here, since contains is called on it directly.
        if (option.option.contains("[@@]")) {
            item = new BlankItem(context);
            ((BlankItem) item).setContent(option, showCheck);
        } else {
            item = new BaseItem(context);
            item.setTxt(option);
        }
        return item;
    }

    static List<BaseItem> createItem(Context context, Question question) {
        List<BaseItem> baseItemList = new ArrayList<>();
        // showCheck is true only for a single option and is then negated. So a lone blank option
        // hides its icon and is forced selected, while two or more options show their icons.
        boolean showCheck = question.options.size() == 1 ? true : false;
        for (Option option : question.options)
            baseItemList.add(createItem(context, option, !showCheck));
        return baseItemList;
    }
}
