/*
 * Status of one item: an int id, a title string and an int complete value, each read from its
 * same-named key.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthInvestionState {
  /** 动议ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 动议标题 */
  @Expose
  @SerializedName(value = "title")
  public String title;

  /** 完成内容 */
  @Expose
  @SerializedName(value = "complete")
  public int complete;

}
