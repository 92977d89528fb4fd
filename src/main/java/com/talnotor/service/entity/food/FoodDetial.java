/*
 * Serializable detail record for one food: name, recommend text, image, and a list of Notr element
 * and content pairs.
 */
package com.talnotor.service.entity.food;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodDetial implements Serializable {
  /** 名称 */
  @Expose
  @SerializedName(value = "name")
  public String name;

  /** 推荐使用 */
  @Expose
  @SerializedName(value = "recommend")
  public String recommend;

  /** 图片 */
  @Expose
  @SerializedName(value = "image")
  public String image;

  /**
   * Notr also implements Serializable, which Java serialization of this object graph needs.
   */
  @Expose
  @SerializedName(value = "list")
  public List<Notr> list;
}
