package com.talnotor.mvp.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the subclass's views on itemView in the constructor.
 *
 * @param <D> item data
 */
public abstract class RecyclerViewHolder<D> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 填充数据到itemView
     */
    public void bindView(D data) {

    }
}
