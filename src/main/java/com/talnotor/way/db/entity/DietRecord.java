package com.talnotor.way.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnotor.service.entity.daily.DinnerBlog;
import com.talnotor.way.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One food (type 1) or media (type 2) entry of a diary meal. dietId is the DailyStatus _id and
 * dietType the meal (1 to 4). For food rows remark holds the image URL; media rows keep their
 * image list in the image column as JSON text.
 */
public class DietRecord {
    public Long _id;

    public long dietId;

    public int type;

    public int dietType;

    public int count;

    public String unit;

    public String remark;

    public String title;

    public String txt;

    /** JSON array of image paths/URLs; read it through getImage(). */
    public String image;

    public String audio;

    public int fid;

    public String example;

    /** Unit names joined by commas. */
    public String unitLst;

    public String localAudio;

    public String uid;

    public void set_id(long _id) {
        this._id = _id;
    }

    public long getDietId() {
        return dietId;
    }

    public void setDietId(long dietId) {
        this.dietId = dietId;
    }

    public void setDietType(int dietType) {
        this.dietType = dietType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setUnitLst(String unitLst) {
        this.unitLst = unitLst;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Sets the stored column text as read from the database.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setImage(List<String> images) {
        this.image = images == null ? null : new Gson().toJson(images);
    }

    /**
     * Always a new ArrayList, empty when no image is stored.
     */
    public List<String> getImage() {
        ArrayList<String> images = null;
        if (image != null && image.length() > 0) {
            images = new Gson().fromJson(image, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return images != null ? images : new ArrayList<String>();
    }

    public DinnerBlog convertDinnerBlog() {
        DinnerBlog dinnerBlog = new DinnerBlog();
        dinnerBlog.type = type;
        // A food is sent as its catalog id and name; a media record carries its note.
        dinnerBlog.id = fid;
        dinnerBlog.text = type == Constants.DietRecord.FOOD ? title : txt;
        dinnerBlog.image = getImage();
        dinnerBlog.audio = audio;
        dinnerBlog.count = count;
        dinnerBlog.unit = unit;
        dinnerBlog.remark = remark;
        return dinnerBlog;
    }
}
