/*
 * Plain holder of one answer record; callers read and write its public fields directly.
 */
package com.talnotor.way.db.entity;

public class AnserEntity {
    public Long _id;

    public int answer;

    public String filling;

    public int type;

    public int pId;

    public String catelog;

    public String uid;
}
