/*
 * Adds one int to the inherited code and message. public cannot be a Java identifier, so that key
 * is bound to the field report.
 */
package com.talnotor.service.entity.common;

import com.talnotor.service.entity.ResponeBase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig extends ResponeBase {
  /** 状态：0/1 非公有/公有 */
  @Expose
  @SerializedName(value = "public")
  public int report;
}
