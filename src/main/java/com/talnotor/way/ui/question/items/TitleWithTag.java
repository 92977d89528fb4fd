/*
 * A title row that also shows a tag text, inflated from its own layout.
 */
package com.talnotor.way.ui.question.items;

import android.content.Context;
import android.widget.TextView;

import com.talnotor.way.R;

public class TitleWithTag extends BaseTitle {
    TextView tag;
    public TitleWithTag(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        // The parent inflates the layout chosen by this class's getLayoutId, so titleView already
        // exists for the extra tag lookup.
        super.initView(context);
        tag= (TextView) titleView.findViewById(R.id.tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_with_tag_layout;
    }

    public void setTag(String text){
        tag.setText(text);
    }
}
