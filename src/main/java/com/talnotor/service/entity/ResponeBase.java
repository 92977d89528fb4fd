/*
 * Holds the status code and message that Gson reads from the shared code and error_message keys;
 * AppConfig extends it.
 */
package com.talnotor.service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponeBase {
    /** 错误代码：0无错，1:参数错，2:密码错误，3:验证码错误, 4:点赞过，5:摇奖了 */
    @Expose
    @SerializedName(value = "code")
    public int code;

    /** 错误信息 */
    @Expose
    @SerializedName(value = "error_message")
    public String msg;
}
