/*
 * Wraps a UserInfo object read from user and a plain string read from thirdinfo.
 */
package com.talnotor.service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserInfo {
  /** 用户信息 */
  @Expose
  @SerializedName(value = "user")
  public UserInfo userInfo;

  /**
   * thirdinfo is kept as a raw string and is not parsed into an object.
   */
  @Expose
  @SerializedName(value = "thirdinfo")
  public String thridInfo;

}
