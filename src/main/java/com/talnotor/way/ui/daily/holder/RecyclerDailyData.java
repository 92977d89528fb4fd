/*
 * Builds the same flattened row list as DailyData for a RecyclerView. It has header rows for
 * breakfast, lunch, dinner and other, each followed by that meal's records, and keeps them in two
 * position-keyed maps of row objects and row kinds. getLayoutId turns a position's kind into a
 * layout id. createItemViewHolder compares viewType with the record layout id, so the adapter must
 * pass the value from getLayoutId as the view type.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.View;

import com.talnotor.mvp.base.exlist.DataWrap;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.way.Constants.DietType;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;

import java.util.HashMap;

public class RecyclerDailyData {

    HashMap<Integer, Object> hashMapData = new HashMap<>();
    /**
     * Row position to kind, 0 for a header and 1 for a record; its keys match hashMapData's.
     */
    HashMap<Integer, Integer> hashMapDataType = new HashMap<>();
    DailyEntity dailyEntity;

    public RecyclerDailyData(DailyEntity dailyEntity) {
        this.dailyEntity = dailyEntity;
        processData();
    }

    /**
     * Both maps are cleared first because processData only adds keys, and rows from a longer
     * previous day would otherwise remain past the new end.
     */
    public void replace(DailyEntity dailyEntity) {
        this.dailyEntity = dailyEntity;
        hashMapDataType.clear();
        hashMapData.clear();
        processData();
    }

    void processData() {
        if (dailyEntity != null) {
            // count is pre-incremented before each put, so positions start at 0 with no gaps.
            // Example: 1 breakfast record, 3 lunch records and none else gives header 0, record 1,
            // lunch header 2, records 3-5, dinner header 6, other header 7, so 8 rows.
            int count = -1;
            hashMapDataType.put(++count, 0);
            // Each header wraps its diet type with the day id, which the header holder reads back
            // as the cookie.
            hashMapData.put(count, new DataWrap<Integer, Long>(DietType.Breakfest, dailyEntity.id));

            if (dailyEntity.breakfast != null)
                for (DietRecord dietRecord : dailyEntity.breakfast) {
                    hashMapDataType.put(++count, 1);
                    hashMapData.put(count, dietRecord);
                }

            hashMapDataType.put(++count, 0);
            hashMapData.put(count, new DataWrap<Integer, Long>(DietType.Lunch, dailyEntity.id));
            if (dailyEntity.lunch != null)
                for (DietRecord dietRecord : dailyEntity.lunch) {
                    hashMapDataType.put(++count, 1);
                    hashMapData.put(count, dietRecord);
                }

            hashMapDataType.put(++count, 0);
            hashMapData.put(count, new DataWrap<Integer, Long>(DietType.Dinner, dailyEntity.id));
            if (dailyEntity.dinner != null)
                for (DietRecord dietRecord : dailyEntity.dinner) {
                    hashMapDataType.put(++count, 1);
                    hashMapData.put(count, dietRecord);
                }

            hashMapDataType.put(++count, 0);
            hashMapData.put(count, new DataWrap<Integer, Long>(DietType.Other, dailyEntity.id));
            if (dailyEntity.other != null)
                for (DietRecord dietRecord : dailyEntity.other) {
                    hashMapDataType.put(++count, 1);
                    hashMapData.put(count, dietRecord);
                }
        }
    }

    public int size() {
        // With no entity there are no rows.
        return hashMapData.size();
    }


    public Object getItem(int pos) {
        return hashMapData.get(pos);
    }

    public int getItemTypeCount() {
        return 2;
    }


    public RecyclerViewHolder createItemViewHolder(View itemView, int viewType) {
        // Any viewType other than the record layout id yields a header holder.
        if (viewType == R.layout.item_food_record)
            return new DailyRecordRecylerHolder(itemView);
        else
            return new DailyHeaderRecylerHolder(itemView);
    }

    public int getLayoutId(int pos) {
        // The Integer kind is unboxed here, so pos must be a position processData filled.
        if (hashMapDataType.get(pos) == 1)
            return R.layout.item_food_record;
        return R.layout.dariy_header;
    }
}
