/*
 * Pairs a data element with a cookie value; callers set the public isLastItem and day fields
 * directly after construction.
 */
package com.talnotor.mvp.base.exlist;

/**
 * 封装扩展Section数据元素
 *
 * @param <D>
 */
public class DataWrap<D, C> {
    public boolean isLastItem = false;
    public String day;

    D d;
    public C cookie;


    public DataWrap(D d, C cookie) {
        this.d = d;
        this.cookie = cookie;
    }

    public D get() {
        return d;
    }

    public C getCookie() {
        return cookie;
    }
}
