/*
 * Shows a list of matching foods below an anchor view and reports the one the user taps. The
 * ListPopupWindow and its adapter are built once in the constructor. showAutoCompleteList then
 * refills the backing list, opens the popup if needed and refreshes the rows, so repeated calls
 * while typing update the same popup. A tap closes the popup and passes the chosen Food to the
 * OnItemClickListener.
 */
package com.talnotor.way.ui.dialog;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnotor.service.entity.daily.Food;
import com.talnotor.way.R;
import com.talnotor.way.abslistview.EasyLVAdapter;
import com.talnotor.way.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class SeachPopupWindow {
    private ListPopupWindow mListPopupWindow;
    private AutoCompleteAdapter mAutoAdapter;
    /**
     * Backing list handed to the adapter and refilled in place; item clicks index into it by row
     * position.
     */
    private List<Food> mAutoList = new ArrayList<>();
    Context context;
    OnItemClickListener clickListene;
    View anchor;
    public SeachPopupWindow(Context context, View anchor ,OnItemClickListener clickListene) {
        this.context=context;
        this.clickListene = clickListene;
        this.anchor=anchor;
        initAutoList();
    }

    private void initAutoList() {
        mAutoAdapter = new AutoCompleteAdapter(context, mAutoList);
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setAdapter(mAutoAdapter);
        mListPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mListPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mListPopupWindow.setAnchorView(anchor);

        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback runs, so the listener sees it already
                // dismissed.
                mListPopupWindow.dismiss();
                if (clickListene!=null)
                    clickListene.onClick(mAutoList.get(position));
            }
        });
    }

    public void showAutoCompleteList( List<Food> list) {
        mAutoList.clear();
        mAutoList.addAll(list);
        if (!mListPopupWindow.isShowing()) {
            // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the list is open; these
            // modes are set only when opening.
            mListPopupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
            mListPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mListPopupWindow.show();
        }
        // Runs on every call, including when the popup was already open; an empty list still shows
        // the popup with no rows.
        mAutoAdapter.notifyDataSetChanged();
    }

    public void dismiss(){
        if (mListPopupWindow.isShowing())
        mListPopupWindow.dismiss();
    }


    public interface OnItemClickListener {
        void onClick(Food food);
    }

    public class AutoCompleteAdapter extends EasyLVAdapter<Food> {

        public AutoCompleteAdapter(Context context, List<Food> mDatas) {
            super(context, mDatas, R.layout.item_auto_complete_list);
        }

        @Override
        public void convert(EasyLVHolder holder, int position, Food item) {
            holder.setText(R.id.tvAutoCompleteItem, item.name);
        }
    }
}
