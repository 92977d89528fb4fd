/*
 * Adapter contract for a list with sticky section headers: besides its rows, it supplies a header
 * view and a header id for each position.
 */
package com.talnotor.mvp.widget.stickyexpandable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract interface StickyListHeadersAdapter extends ListAdapter {

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract long getHeaderId(int position);
}
