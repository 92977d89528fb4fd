/*
 * Fills a health catalog row with its icon and name. It then toggles two markers so exactly one is
 * visible: finish when the entry is done, to_test otherwise.
 */
package com.talnotor.way.ui.investigate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.R;

public class HealthCatalogHolder extends RecyclerViewHolder<Catalog> {

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.to_test)
    View toTest;

    @BindView(R.id.finish)
    View finish;

    public HealthCatalogHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Catalog data) {
        icon.setImageResource(data.iconRes);
        title.setText(data.name);
        // Both views are set in each branch, so a recycled holder keeps no marker state from the
        // entry it showed before.
        if(data.done){
            finish.setVisibility(View.VISIBLE);
            toTest.setVisibility(View.INVISIBLE);
        } else {
            finish.setVisibility(View.INVISIBLE);
            toTest.setVisibility(View.VISIBLE);
        }
    }
}
