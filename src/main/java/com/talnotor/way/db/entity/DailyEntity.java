/*
 * Holds one day's diet records split into four meal lists and converts them into the service-side
 * DinnerBlogLst, which has the same four lists.
 */
package com.talnotor.way.db.entity;

import com.talnotor.service.entity.daily.DinnerBlogLst;

import java.util.ArrayList;
import java.util.List;

public class DailyEntity {
    public long id;
    public long date;
    public int status;

    public List<DietRecord> breakfast = new ArrayList<>();
    public List<DietRecord> lunch = new ArrayList<>();
    public List<DietRecord> dinner = new ArrayList<>();
    public List<DietRecord> other = new ArrayList<>();


    /**
     * Copies only the date, not id or status, and converts each record in order via
     * convertDinnerBlog; the target gets fresh lists, so an empty meal yields an empty list.
     */
    public DinnerBlogLst convert() {
        DinnerBlogLst dinnerBlogLst = new DinnerBlogLst();
        dinnerBlogLst.date = date;
        dinnerBlogLst.breakfast = new ArrayList<>();
        dinnerBlogLst.lunch = new ArrayList<>();
        dinnerBlogLst.dinner = new ArrayList<>();
        dinnerBlogLst.other = new ArrayList<>();

        for(DietRecord dietRecord : breakfast) {
            dinnerBlogLst.breakfast.add(dietRecord.convertDinnerBlog());
        }

        for(DietRecord dietRecord : lunch) {
            dinnerBlogLst.lunch.add(dietRecord.convertDinnerBlog());
        }

        for(DietRecord dietRecord : dinner) {
            dinnerBlogLst.dinner.add(dietRecord.convertDinnerBlog());
        }

        for(DietRecord dietRecord : other) {
            dinnerBlogLst.other.add(dietRecord.convertDinnerBlog());
        }

        return dinnerBlogLst;
    }
}
