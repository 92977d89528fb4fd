/*
 * Health report record holding local and network image paths; only uid has a setter.
 */
package com.talnotor.way.db.entity;

public class HealthReport {
    public Long _id;
    public String uid;
    public String local;
    /**网络图片的路径*/
    public String network;
    public String remart;
    public int status;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
