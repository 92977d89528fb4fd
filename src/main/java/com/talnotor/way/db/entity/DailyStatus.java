package com.talnotor.way.db.entity;

/**
 * One diary day. status: 0 empty or cleared, 1 draft, 2 done.
 */
public class DailyStatus {
    public Long _id;

    public long date;

    public int status;

    public String uid;

    public Long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
