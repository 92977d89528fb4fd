package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the report list; id is what getReportDetial takes.
 */
public class Report {

  /** 报告ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 报告类型 1.三天膳食 2.频率法入门 3.频率法专业 */
  @Expose
  @SerializedName(value = "type")
  public int type;

  /** 项目得分 */
  @Expose
  @SerializedName(value = "point")
  public float point;

  /** 生成日期 */
  @Expose
  @SerializedName(value = "date")
  public String date;
}
