/*
 * Unchecked exception that carries a numeric code, a message that is never null or empty, and an
 * optional raw response body.
 */
package com.talnotor.service;

import android.text.TextUtils;

public class APIException extends RuntimeException {
    private int code;
    private String msg;
    private String body;

    public APIException(int code, String msg) {
        // The superclass gets the caller's message unchanged, so getMessage() can be null or empty
        // while getMsg() returns the fallback text.
        super(msg);
        this.code = code;
        this.msg = msg;
        if (TextUtils.isEmpty(this.msg)) {
            this.msg = defaultExceptionMsg();
        }
    }

    public APIException(int code, String msg, String body) {
        super(msg);
        this.code = code;
        this.msg = msg;
        if (TextUtils.isEmpty(this.msg)) {
            this.msg = defaultExceptionMsg();
        }
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }

    private String defaultExceptionMsg() {
        return "哎呀，出现问题了，让网络飞一会！";
    }
}
