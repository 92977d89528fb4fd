package com.talnotor.mvp.widget.stickyexpandable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView over a StickyListHeadersAdapter: the header of a group is shown above the first row of
 * that group (a row whose header id differs from the row before). Positions and counts stay those
 * of the adapter.
 */
public class ExpandableStickyListHeadersListView extends ListView {

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        super.setAdapter(adapter != null ? new HeaderAdapter(adapter) : null);
    }

    /**
     * Row container holding the group header (when the row starts a group) and the row's view.
     */
    private static class HeaderRow extends LinearLayout {
        View header;
        View item;

        HeaderRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View header, View item) {
            if (this.header != header || this.item != item) {
                removeAllViews();
                if (header != null) {
                    detach(header);
                    addView(header);
                }
                detach(item);
                addView(item);
            }
            this.header = header;
            this.item = item;
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    private static class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        HeaderAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HeaderRow row = convertView instanceof HeaderRow
                    ? (HeaderRow) convertView : new HeaderRow(parent.getContext());
            View item = delegate.getView(position, row.item, row);
            View header = null;
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                header = delegate.getHeaderView(position, row.header, row);
            }
            row.set(header, item);
            return row;
        }
    }
}
