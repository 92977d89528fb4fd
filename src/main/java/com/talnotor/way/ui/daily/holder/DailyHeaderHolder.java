/*
 * Shows one meal header row in a list view: the name comes from looking up the wrapped diet type
 * in DietType.NAMES, and a tap anywhere on the row opens SelectFoodActivity with the wrapped day
 * id (the cookie) and that diet type.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.exlist.BaseViewHolder;
import com.talnotor.mvp.base.exlist.DataWrap;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.ui.daily.SelectFoodActivity;

public class DailyHeaderHolder extends BaseViewHolder<DataWrap<Integer, Long>> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.add)
    TextView add;

    public DailyHeaderHolder(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_header;
    }

    @Override
    public void bindView(final DataWrap<Integer, Long> data) {
        super.bindView(data);
        name.setText(Constants.DietType.NAMES.get(data.get()));
        // The final data is captured by the listener, and each bind replaces the listener, so a
        // reused holder opens the screen for the meal it shows now.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectFoodActivity.startActivity(add.getContext(), data.getCookie(), data.get());
            }
        });
    }
}
