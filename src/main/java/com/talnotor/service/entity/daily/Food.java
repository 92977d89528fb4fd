/*
 * A food item decoded from JSON, plus three fields with no @Expose (isSelect, num, unitStr) that
 * hold the current pick; clear() resets them.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Food {

  /** 食物ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 食物名称 */
  @Expose
  @SerializedName(value = "name")
  public String name;

  /** 单位数值：默认45 */
  @Expose
  @SerializedName(value = "unit")
  public int unit;

  /** 单位名称：默认(强)中（二），部分个、块、支、碗等是不固定的，不好描述 */
  @Expose
  @SerializedName(value = "unit_name")
  public List<String> unitName;

  /** 对应实例 */
  @Expose
  @SerializedName(value = "example")
  public String example;

  /** 对应图片 */
  @Expose
  @SerializedName(value = "image")
  public String image;

  /** 是否选中 */
  public boolean isSelect=false;

  /**
   * num is a float amount, so fractional portions such as 1.5 fit; clear() sets it back to 0.
   */
  public float  num;

  public String unitStr;

  /**
   * Restores the pick state to the field defaults: unselected, zero amount and null unit text. The
   * decoded fields are left as they are.
   */
  public void clear() {
    isSelect = false;
    num= 0;
    unitStr=null;
  }
}
