/*
 * Gson model whose fields are each exposed and read from the JSON key of the same name; the boxed
 * Integer fields stay null when a key is absent.
 */
package com.talnotor.mvp.widget.cycleview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityEntity {
  @Expose
  @SerializedName(value = "id")
  public Integer id;

  @Expose
  @SerializedName(value = "image")
  public String image;

  @Expose
  @SerializedName(value = "title")
  public String title;

  @Expose
  @SerializedName(value = "target")
  public String target;

  @Expose
  @SerializedName(value = "type")
  public Integer type;


}
