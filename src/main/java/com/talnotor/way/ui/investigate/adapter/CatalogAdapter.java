/*
 * Binds a list of Catalog entries to a RecyclerView and uses each entry's type as the view type.
 * Health types get the health item layout and HealthCatalogHolder, and every other type gets the
 * food layout and FoodCatalogHolder.
 */
package com.talnotor.way.ui.investigate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.R;

import java.util.List;

public class CatalogAdapter extends RecyclerAdapter<Catalog, RecyclerViewHolder> {


    public CatalogAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public CatalogAdapter(RecyclerView recyclerView, List<Catalog> data) {
        super(recyclerView, data);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
      if( Catalog.isHealth(viewType)){
          return R.layout.item_health_catalog;
      } else {
          return R.layout.item_food_catalog;
      }
    }

    @Override
    protected RecyclerViewHolder createItemViewHolder(View itemView, int viewType) {
        if(Catalog.isHealth(viewType)){
            return new HealthCatalogHolder(itemView);
        } else {
            return new FoodCatalogHolder(itemView);
        }
    }

    @Override
    protected int getViewType(int position) {
        // Returns the raw type code. getItemLayoutID and createItemViewHolder both classify it
        // with Catalog.isHealth, so the layout and holder for a row always match.
        return getData().get(position).type;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerViewHolder holder, int position, int index, boolean isScrolling) {
        // index and isScrolling are not used. The entry at position is handed to whichever holder
        // was created for its type.
        holder.bindView(getData().get(position));
    }
}
