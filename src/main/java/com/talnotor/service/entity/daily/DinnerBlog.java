/*
 * One diary entry for Gson: an int type code plus text, a base64 image list, base64 audio, count,
 * unit and remark fields. DinnerBlogLst groups these by the JSON keys of its lists.
 */
package com.talnotor.service.entity.daily;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DinnerBlog {

  /** 内容ID (添加时不用填) */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 类别：0文字，1图片，2语音，3运动 */
  @Expose
  @SerializedName(value = "type")
  public int type;

  /** 文字 */
  @Expose
  @SerializedName(value = "text")
  public String text;

  /** 图片：base64，传输用数组（图片最多6张） */
  @Expose
  @SerializedName(value = "image")
  public List<String> image;

  /** 语音：base64数据（最多30s） */
  @Expose
  @SerializedName(value = "audio")
  public String audio;

  /** 食物量:运动量（type2必填） */
  @Expose
  @SerializedName(value = "count")
  public int count;

  /** 单位：如：克，次（非必填） */
  @Expose
  @SerializedName(value = "unit_name")
  public String unit;

  /** 备注：内容备注 */
  @Expose
  @SerializedName(value = "remark")
  public String remark;

  public String localAudio;
}
