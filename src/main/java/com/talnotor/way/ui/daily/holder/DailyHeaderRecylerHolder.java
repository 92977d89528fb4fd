/*
 * RecyclerView form of the meal header row: it shows the meal name looked up by the wrapped diet
 * type and, when the main view is tapped, opens SelectFoodActivity with the wrapped day id and
 * diet type.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.exlist.DataWrap;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.ui.daily.SelectFoodActivity;

public class DailyHeaderRecylerHolder extends RecyclerViewHolder<DataWrap<Integer, Long>> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.main)
    View main;

    public DailyHeaderRecylerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(final DataWrap<Integer, Long> data) {
        name.setText(Constants.DietType.NAMES.get(data.get()));
        // Set again on every bind with the final data captured, so a recycled holder always opens
        // the meal it currently shows.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectFoodActivity.startActivity(add.getContext(), data.getCookie(), data.get());
            }
        });
    }
}
