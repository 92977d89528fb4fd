/*
 * Flattens one day's diet entity into a positional row list for a list adapter: a header row for
 * breakfast, lunch, dinner and other, each followed by that meal's diet records. processData fills
 * two maps keyed by the same row positions, one with the row object and one with its kind (0
 * header, 1 record). getItem, getHolder and getLayoutId all read these maps by position. The
 * section, header-item and header-id methods return fixed empty values.
 */
package com.talnotor.way.ui.daily.holder;

import android.view.LayoutInflater;

import com.talnotor.mvp.base.exlist.BaseListViewData;
import com.talnotor.mvp.base.exlist.BaseViewHolder;
import com.talnotor.mvp.base.exlist.DataWrap;
import com.talnotor.way.Constants.DietType;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;

import java.util.HashMap;

public class DailyData implements BaseListViewData {

    /**
     * Row position to row object: a DataWrap of diet type and entity id for a header, a DietRecord
     * for a record.
     */
    HashMap<Integer, Object> hashMapData=new HashMap<>();
    /**
     * Row position to row kind, 0 for a header and 1 for a record; its keys always match those of
     * hashMapData.
     */
    HashMap<Integer, Integer> hashMapDataType=new HashMap<>();
    DailyEntity dailyEntity;

    public DailyData(DailyEntity dailyEntity) {
        this.dailyEntity = dailyEntity;
        processData();
    }

    /**
     * Clearing first matters because processData only puts keys; if the new day had fewer rows,
     * positions past its end would keep the old day's rows and size would stay too large.
     */
    public void replace(DailyEntity dailyEntity) {
        this.dailyEntity = dailyEntity;
        hashMapDataType.clear();
        hashMapData.clear();
        processData();
    }

    /**
     * Positions run from 0 with no gaps, since count starts at -1 and is pre-incremented before
     * each put. Example: 2 breakfast records, no lunch, 1 dinner record and no other gives
     * breakfast header 0, records 1-2, lunch header 3, dinner header 4, record 5, other header 6,
     * so 7 rows. A null meal list still gets its header.
     */
    void processData() {
        if (dailyEntity != null) {
            int count = -1;
            hashMapDataType.put(++count, 0);
            // The entity id travels as the header's cookie so the header holder can pass the day
            // on when food is added to this meal.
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

    @Override
    public int size() {
        // With no entity the list has no rows.
        return hashMapData.size();
    }

    @Override
    public Object getItem(int pos) {
        return hashMapData.get(pos);
    }

    @Override
    public Object getHeaderItem(int pos) {
        return null;
    }

    @Override
    public int getItemTypeCount() {
        return 1;
    }

    @Override
    public BaseViewHolder getHolder(int pos, LayoutInflater layoutInflater) {
        // The Integer kind is unboxed for the comparison, so pos must be a position that
        // processData filled; any kind other than 1 gets a header holder.
        if (hashMapDataType.get(pos) == 1)
            return new FoodRecordHolder(layoutInflater);
        return new DailyHeaderHolder(layoutInflater);
    }

    @Override
    public BaseViewHolder getHeaderHolder(int pos, LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int pos) {
        // Uses the same kind lookup as getHolder so each position's layout matches the holder
        // chosen for it.
        if (hashMapDataType.get(pos) == 1)
            return R.layout.item_food_record;
        return R.layout.daily_header;
    }

    @Override
    public int getHeaderLayoutId(int pos) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

}
