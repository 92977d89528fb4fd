/*
 * Result code and error text read from the result and error_message JSON keys.
 */
package com.talnotor.service.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiErrMsg {
  /** 结果：0无错，1:参数错, 2:用户不存在 */
  @Expose
  @SerializedName(value = "result")
  public int result;

  /** 错误信息 */
  @Expose
  @SerializedName(value = "error_message")
  public String errorMessage;
}
