/*
 * Inflates a question title layout and puts the given text into its title view. Subclasses swap
 * the layout via getLayoutId and add lookups by overriding initView, which the constructor calls.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotor.way.R;

public class BaseTitle {
    View titleView;
    TextView title;

    public BaseTitle(Context context) {
        initView(context);
    }

    protected void initView(Context context) {
        if (getLayoutId() == 0) return;
        titleView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        title = (TextView) titleView.findViewById(R.id.title);
    }

    protected int getLayoutId() {
        return R.layout.title_layout;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
