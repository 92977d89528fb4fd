/*
 * Serializable pair of element and content strings, stored in the list of FoodDetial; each field
 * maps to its same-named key.
 */
package com.talnotor.service.entity.food;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notr implements Serializable {
  /** 元素 */
  @Expose
  @SerializedName(value = "element")
  public String element;

  /** 内容 */
  @Expose
  @SerializedName(value = "content")
  public String content;


}
