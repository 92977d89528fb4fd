/*
 * Two strings, a remark and an image, read from the remark and image keys.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TJReport {

  /** 提交备注 */
  @Expose
  @SerializedName(value = "remark")
  public String remark;

  /** 图片 */
  @Expose
  @SerializedName(value = "image")
  public String image;

}
