/*
 * Wraps the HealthInvestionState items decoded from the list key.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHealthList {
  /** 完成信息：完成动议 */
  @Expose
  @SerializedName(value = "list")
  public List<HealthInvestionState> list;
}
