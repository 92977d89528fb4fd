package com.talnotor.service.entity.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the ranking list; point is a float and rank an int, absent values read as 0.
 */
public class Range {

  /** 昵称 */
  @Expose
  @SerializedName(value = "nickname")
  public String nickname;

  /** 头像 */
  @Expose
  @SerializedName(value = "avatar")
  public String avatar;

  /** 得分 */
  @Expose
  @SerializedName(value = "point")
  public float point;

  /** 排名 */
  @Expose
  @SerializedName(value = "rank")
  public int rank;
}
