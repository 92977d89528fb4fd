/*
 * Plain data holder for one investigation type's completion record. type and status have getters
 * and setters, uid has only a setter, and _id is a public field with no accessor.
 */
package com.talnotor.way.db.entity;

/**
 * Completion state of one investigation type; status 1 means done.
 */
public class InvestionStatus {
    public Long _id;

    public int type;

    public int status;

    public String uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
