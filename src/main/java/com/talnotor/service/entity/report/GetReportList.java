/*
 * Report-list reply: an int total count and the Report items decoded from the list key.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReportList {



  /** 总数 */
  @Expose
  @SerializedName(value = "count")
  public int count;

  /** 报告列表 */
  @Expose
  @SerializedName(value = "list")
  public List<Report> list;
}
