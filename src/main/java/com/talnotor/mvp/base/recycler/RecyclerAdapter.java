package com.talnotor.mvp.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list. Subclasses give the item layout and holder per view type;
 * the item count is the list size unless getItemCount is overridden.
 *
 * @param <D>  item data
 * @param <VH> holder
 */
public abstract class RecyclerAdapter<D, VH extends RecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    protected RecyclerView recyclerView;
    private List<D> data;
    private OnItemClickListener<D> onItemClickListener;

    public RecyclerAdapter(RecyclerView recyclerView) {
        this(recyclerView, null);
    }

    public RecyclerAdapter(RecyclerView recyclerView, List<D> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    /**
     * May be null when no list was given.
     */
    public List<D> getData() {
        return data;
    }

    public void replaceAll(List<D> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Must be set before the holders are created: only holders created with a listener get the
     * click.
     */
    public void setOnItemClickListener(OnItemClickListener<D> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract int getItemLayoutID(int viewType);

    protected abstract VH createItemViewHolder(View itemView, int viewType);

    /**
     * @param dataPosition position in getData()
     * @param payload      true for a partial rebind with payloads
     */
    protected abstract void onBindItemViewHolder(VH holder, int position, int dataPosition, boolean payload);

    protected int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutID(viewType), parent, false);
        final VH holder = createItemViewHolder(itemView, viewType);
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // Adapters that keep their own data have no list here; they get null.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        int dataPosition = getDataPosition(position);
                        D item = data != null && dataPosition < data.size() ? data.get(dataPosition) : null;
                        onItemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
        return holder;
    }

    /**
     * Position in getData() of the item that a row shows; adapters with rows of their own beside
     * the data override it.
     */
    protected int getDataPosition(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItemViewHolder(holder, position, getDataPosition(position), false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position, getDataPosition(position), !payloads.isEmpty());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public interface OnItemClickListener<D> {
        void onItemClick(View view, D data, int position);
    }
}
