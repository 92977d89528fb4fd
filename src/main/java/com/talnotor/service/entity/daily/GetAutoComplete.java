/*
 * Wraps the Food list decoded from the list key of an autocomplete reply.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAutoComplete {
  /** 食物列表 */
  @Expose
  @SerializedName(value = "list")
  public List<Food> list;
}
