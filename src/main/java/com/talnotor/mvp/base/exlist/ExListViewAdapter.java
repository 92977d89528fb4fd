/*
 * Adapts a BaseListViewData to a list with sticky headers and section indexing. Count, item,
 * header id and section queries are forwarded to the current data. getView and getHeaderView reuse
 * a recycled view only when the holder in its tag has the layout id the data wants for that
 * position; otherwise they ask the data for a fresh holder. replace swaps the data source and
 * notifies observers.
 */
package com.talnotor.mvp.base.exlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.talnotor.mvp.widget.stickyexpandable.StickyListHeadersAdapter;

public class ExListViewAdapter extends BaseAdapter implements StickyListHeadersAdapter,
        SectionIndexer {

    private LayoutInflater inflater;
    /**
     * Null until replace is first called, so replace must run before the list queries the adapter.
     */
    BaseListViewData data;

    public ExListViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {


        // Only position 0 is checked: if its header layout id is 0, every header is an empty plain
        // View, whatever the position.
        if (data.getHeaderLayoutId(0) == 0) {
            convertView = new View(inflater.getContext());
        } else {
            if (convertView == null) {

                BaseViewHolder baseHolder = data.getHeaderHolder(position, inflater);
                //noinspection unchecked
                baseHolder.bindView(data.getHeaderItem(position));
                convertView = baseHolder.getView();

            } else {
                // The tag was set by the BaseViewHolder constructor. A holder built for a
                // different layout is discarded: for example, a recycled header inflated for one
                // layout id is replaced when another id is wanted.
                BaseViewHolder baseHolder = (BaseViewHolder) convertView.getTag();
                //noinspection unchecked
                if (baseHolder.getLayoutId() == data.getHeaderLayoutId(position)) {
                    baseHolder.bindView(data.getHeaderItem(position));
                } else {
                    baseHolder = data.getHeaderHolder(position, inflater);
                    //noinspection unchecked
                    baseHolder.bindView(data.getHeaderItem(position));
                    convertView = baseHolder.getView();
                }
            }
        }
        return convertView;

    }

    @Override
    public long getHeaderId(int position) {
        return data.getHeaderId(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            BaseViewHolder baseHolder = data.getHolder(position, inflater);
            //noinspection unchecked
            baseHolder.bindView(data.getItem(position));
            convertView = baseHolder.getView();
        } else {
            BaseViewHolder baseHolder = (BaseViewHolder) convertView.getTag();
            //noinspection unchecked
            if (baseHolder.getLayoutId() == data.getLayoutId(position)) {
                baseHolder.bindView(data.getItem(position));
            } else {
                baseHolder = data.getHolder(position, inflater);
                //noinspection unchecked
                baseHolder.bindView(data.getItem(position));
                convertView = baseHolder.getView();
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return data.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return data.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return data.getSectionForPosition(position);
    }

    /**
     * notifyDataSetChanged also reaches the list views' load-more observer, which hides the
     * progress view and ends the loading state.
     */
    public void replace(BaseListViewData data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
