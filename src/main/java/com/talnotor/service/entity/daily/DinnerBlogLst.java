/*
 * Groups a day's DinnerBlog entries into four lists read from breakfast, lunch, dinner and other,
 * with the date held as epoch milliseconds in a long.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list whose key is absent stays null rather than empty, so callers must check before iterating.
 */
public class DinnerBlogLst {
  /** 时间（默认当前时间），GMT格式，距1970的毫秒数  */
  @Expose
  @SerializedName(value = "date")
  public long date;

  /** 早餐 */
  @Expose
  @SerializedName(value = "breakfast")
  public List<DinnerBlog> breakfast;

  /** 午餐 */
  @Expose
  @SerializedName(value = "lunch")
  public List<DinnerBlog> lunch;

  /** 加餐 */
  @Expose
  @SerializedName(value = "dinner")
  public List<DinnerBlog> dinner;

  /** 运动 */
  @Expose
  @SerializedName(value = "other")
  public List<DinnerBlog> other;
}
