/*
 * Shows a full-screen popup holding a grid list in which one data item at a time is checked.
 * Subclasses supply the row layouts, the view holder, how many group header rows there are and
 * which adapter positions they occupy; the inner adapter mixes those headers with the data rows
 * and maps each position back to a data index. A row click records the item as selected, rebinds
 * all rows so only the matching one shows checked, tells the listener if the choice changed and
 * closes the popup.
 */
package com.talnotor.mvp.widget.popupmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.mvp.widget.DividerItemDecoration;

import java.util.List;

public abstract class CheckboxGroupPopupWindow<D, VH extends CheckboxGroupPopupWindow.CheckboxHolder<D>>
    implements RecyclerAdapter.OnItemClickListener<D> {

    protected PopupWindow popupWindow;
    private int spanSize = 3;
    private D selectedItem;
    onItemCheckedListener<D> onItemCheckedListener;
    /**
     * Opaque value kept for the caller; nothing in this class reads it.
     */
    private Object cookie;

    /**
     * Builds the view, grid and popup during construction, so an override of getLayoutId or
     * getGridLayoutManager runs before any subclass field is initialized.
     */
    public CheckboxGroupPopupWindow(Context context) {
        initPopup(context, getLayoutId());
    }

    public CheckboxGroupPopupWindow(Context context, onItemCheckedListener<D> onItemCheckedListener) {
        initPopup(context, getLayoutId());
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public onItemCheckedListener<D> getOnItemCheckedListener() {
        return onItemCheckedListener;
    }

    /**
     * selectedItem is not cleared here, so a new row is shown checked if it equals the old
     * selection.
     */
    public void setData(List<D> data) {
        if (adapter != null) {
            adapter.replaceAll(data);
        }
    }

    public void setCookie(Object cookie) {
        this.cookie = cookie;
    }

    public Object getCookie() {
        return cookie;
    }

    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    protected void onShowCheckbox() {
    }

    //因为checkbox的type 和 checkboxgroup的type需要不同layoutId; 所以利用getViewType分别绑定不同type 和layoutId
    protected abstract int getCheckBoxGroupLayoutID();


    protected abstract int getCheckBoxLayoutID();


    protected abstract VH createViewHolder(View itemView);


    protected abstract int checkboxGroupCount();

    protected abstract boolean isCheckboxGroupItem(int position);

    /**
     * The inflated layout must contain a RecyclerView with id recycler_view, which initPopup casts
     * and fills.
     */
    protected int getLayoutId() {
        return R.layout.pop_up_window;
    }

    private void initPopup(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View maimView = inflater.inflate(layoutId, null);
        recyclerView = (RecyclerView) maimView.findViewById(R.id.recycler_view);
        initRecyclerView(context);
        initPopupWindow(maimView);
        // Clicks that reach the root view instead of being handled by a row close the popup.
        maimView.setOnClickListener(v -> popupWindow.dismiss());
    }

    protected void initPopupWindow(final View maimView) {
        popupWindow = new PopupWindow(maimView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside touch and focus lets the popup be dismissed
        // by outside touches and by the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.SlideRightAnim);
    }

    private RecyclerView recyclerView;
    private CheckboxGroupAdapter adapter;

    private void initRecyclerView(Context context) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(getGridLayoutManager(context));

        // Subclasses add dividers by overriding getDividerItemDecoration; the default null adds
        // none.
        DividerItemDecoration dividerItemDecoration = getDividerItemDecoration(context);
        if (dividerItemDecoration != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        adapter = new CheckboxGroupAdapter(recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    protected DividerItemDecoration getDividerItemDecoration(Context context) {
        return null;
    }

    @Override
    public void onItemClick(View view, D data, int position) {
        // Compares by reference: clicking the already selected item skips the refresh and the
        // listener but still closes the popup.
        if (data != selectedItem) {
            selectedItem = data;
            adapter.notifyDataSetChanged();
            if (onItemCheckedListener != null) {
                onItemCheckedListener.onItemChecked(position, data);
            }
        }
        popupWindow.dismiss();
    }

    protected RecyclerView.LayoutManager getGridLayoutManager(Context context) {
        // The column count starts here at construction; setSpanSize changes it afterwards.
        final GridLayoutManager manager = new GridLayoutManager(context, spanSize);
        // Group rows span every column and other rows one, so with three columns a group row fills
        // a line by itself and checkboxes sit three per line. Reading getSpanCount here keeps this
        // right after setSpanSize changes the count.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return isCheckboxGroupItem(position) ? manager.getSpanCount() : 1;
            }
        });
        return manager;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
        // Only a GridLayoutManager can take the new count; a layout manager of another type
        // returned by an override keeps its own layout.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanSize);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position indexes the data list, not the adapter, since group rows are not counted. An index
     * at or past the size leaves the selection as it was, but rows are still rebound.
     */
    public void setItemChecked(int position) {
        if (adapter.getData() != null && position < adapter.getData().size()) {
            selectedItem = adapter.getData().get(position);
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemChecked(D item) {
        // contains matches by equals, and the given object itself, not the list's element, is
        // stored as the selection.
        if (adapter.getData() != null && adapter.getData().contains(item)) {
            selectedItem = item;
        }
        adapter.notifyDataSetChanged();
    }

    public D getSelectedItem() {
        return selectedItem;
    }


    /**
     * One holder type serves both checkbox and group rows; bindView gets the data item and whether
     * it equals the selection.
     */
    public abstract static class CheckboxHolder<T> extends RecyclerViewHolder {

        public CheckboxHolder(View itemView) {
            super(itemView);
        }


        protected abstract void bindView(T data, boolean checked);
    }

    class CheckboxGroupAdapter extends RecyclerAdapter<D, VH> {

        private int TYPE_CHECKBOX = 1;
        private int TYPE_CHECKBOX_GROUP = 2;


        public CheckboxGroupAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Group rows come on top of the data rows, so 7 items and 2 groups give 9 rows; with
            // no data list the grid is empty even if groups exist.
            return adapter.getData() != null ? (adapter.getData().size() + checkboxGroupCount()) : 0;
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return viewType == TYPE_CHECKBOX ? getCheckBoxLayoutID() : getCheckBoxGroupLayoutID();
        }

        @Override
        protected VH createItemViewHolder(View itemView, int viewType) {
            return CheckboxGroupPopupWindow.this.createViewHolder(itemView);
        }

        @Override
        protected int getViewType(int position) {
            return isCheckboxGroupItem(position) ? TYPE_CHECKBOX_GROUP : TYPE_CHECKBOX;
        }

        /**
         * The group rows before a row are not in the data; a group row shows the first item of its
         * group.
         */
        @Override
        protected int getDataPosition(int position) {
            // With group rows at positions 0 and 4, position 3 gives 2 and positions 4 and 5 both
            // give 3. Each call scans every earlier position.
            int dataPosition = position;
            for (int i = 0; i < position; i++) {
                if (isCheckboxGroupItem(i)) {
                    dataPosition--;
                }
            }
            return dataPosition;
        }

        @Override
        protected void onBindItemViewHolder(VH holder, int position, int dataPosition, boolean payload) {
            D data = adapter.getData().get(dataPosition);
            // Rows are marked checked by equals against selectedItem, so every selection path
            // works by setting selectedItem and calling notifyDataSetChanged.
            holder.bindView(adapter.getData().get(dataPosition), data.equals(selectedItem));

        }
    }

    /**
     * Called from onItemClick only when the clicked item differs from the current selection.
     */
    public interface onItemCheckedListener<D> {
        void onItemChecked(int position, D data);
    }

}
