/*
 * A named category of Food items with an image, decoded from the food, image and category keys.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodSet {

  /** 食物列表 */
  @Expose
  @SerializedName(value = "food")
  public List<Food> list;

  /** 图片 */
  @Expose
  @SerializedName(value = "image")
  public String image;

  /** 分类名称 */
  @Expose
  @SerializedName(value = "category")
  public String category;

  /**
   * isCommited and selectCount start at false and 0 and are not bound to any JSON key.
   */
  public boolean isCommited=false;
  public int selectCount=0;

}
