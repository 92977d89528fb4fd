/*
 * Ranking reply: a float overall score, an avatar string, an int rank and a list of Range items.
 */
package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRangeList {

  /** 整体得分 */
  @Expose
  @SerializedName(value = "point")
  public float point;

  /** 头像 */
  @Expose
  @SerializedName(value = "avatar")
  public String avatar;

  /** 整体排名 */
  @Expose
  @SerializedName(value = "rank")
  public int rank;

  /**
   * Range items come from the list key and stay null if it is missing.
   */
  @Expose
  @SerializedName(value = "list")
  public List<Range> list;
}
