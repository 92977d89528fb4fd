/*
 * One report section: an int type, a float point score and the Quota indicators decoded from list.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDetial {

  /** 1.偏食2,3 营养4.6.7 体质5.8.9 */
  @Expose
  @SerializedName(value = "type")
  public int type;

  /** 项目得分 */
  @Expose
  @SerializedName(value = "point")
  public float point;

  /** 指标列表 */
  @Expose
  @SerializedName(value = "list")
  public List<Quota> list;

}
