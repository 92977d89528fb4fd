/*
 * Fills a non-health catalog row. It sets the icon from the entry's resource id and the title from
 * its name. A finish marker is shown only for entries marked done.
 */
package com.talnotor.way.ui.investigate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.R;

public class FoodCatalogHolder extends RecyclerViewHolder<Catalog>{

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.finish)
    View finish;

    public FoodCatalogHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Catalog data) {
        icon.setImageResource(data.iconRes);
        title.setText(data.name);
        if(data.done){
            finish.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so a row's layout does not shift between done
            // and not done.
            finish.setVisibility(View.INVISIBLE);
        }
    }
}
