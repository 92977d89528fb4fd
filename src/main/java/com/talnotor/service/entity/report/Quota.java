/*
 * One scored indicator in a ReportDetial: a level code, a name, a float rate, intake and comment
 * strings, and a recommend string.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quota {

  /** 规则指标类型（0：小需求，1低于低限，2：低值，3：正常，4：高值、5：高限） */
  @Expose
  @SerializedName(value = "level")
  public int level;

  /** 规则项目名 */
  @Expose
  @SerializedName(value = "name")
  public String name;

  /**
   * rate is a float read from rate; no unit or range is enforced here.
   */
  @Expose
  @SerializedName(value = "rate")
  public float rate;

  /** 摄入量 */
  @Expose
  @SerializedName(value = "intake")
  public String intake;

  /** 备注 */
  @Expose
  @SerializedName(value = "comment")
  public String comment;

  /** 推荐：supplement补充，reduction减少 */
  @Expose
  @SerializedName(value = "recommend")
  public String  recommend;
}
