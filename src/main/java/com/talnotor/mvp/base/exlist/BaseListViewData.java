/*
 * Describes the data an ExListViewAdapter reads: the item count, the items, the header id and
 * header item for each position, the layout ids and holders used to build rows and headers, and
 * section indexing.
 */
package com.talnotor.mvp.base.exlist;

import android.view.LayoutInflater;
import android.widget.SectionIndexer;

public interface BaseListViewData extends SectionIndexer {


    int size();

    Object getItem(int position);

    /**
     * Get headerId
     */
    long getHeaderId(int position);

    Object getHeaderItem(int position);

    int getHeaderLayoutId(int position);

    BaseViewHolder getHeaderHolder(int position, LayoutInflater inflater);

    int getItemTypeCount();

    int getLayoutId(int position);

    BaseViewHolder getHolder(int position, LayoutInflater inflater);

}
