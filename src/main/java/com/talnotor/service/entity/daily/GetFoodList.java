/*
 * Wraps the FoodSet categories decoded from the list key of a food-list reply.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFoodList {
  /** 食物集列表 */
  @Expose
  @SerializedName(value = "list")
  public List<FoodSet> list;
}
