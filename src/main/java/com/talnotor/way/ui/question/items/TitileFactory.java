/*
 * Returns the inflated title view for a question: a TitleWithTag showing the tag when tag is
 * non-empty, otherwise a plain BaseTitle, keeping only the view and dropping the wrapper object.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class TitileFactory {
    static View createTitle(Context context, String title, String tag) {
        View titleView;
        if (TextUtils.isEmpty(tag)) {
            BaseTitle baseTitle = new BaseTitle(context);
            baseTitle.setTitle(title);
            titleView = baseTitle.titleView;
        } else {
            TitleWithTag baseTitle = new TitleWithTag(context);
            baseTitle.setTitle(title);
            baseTitle.setTag(tag);
            titleView = baseTitle.titleView;
        }
        return titleView;
    }
}
