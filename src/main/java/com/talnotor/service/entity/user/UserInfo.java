/*
 * Profile record decoded from JSON, with convertParams copying its filled-in editable fields into
 * a request parameter map. Strings count as filled when TextUtils.isEmpty is false. Numbers count
 * when nonzero (sex, birthday, height, weight) or positive (profession, income). userId, userName,
 * realname, avatar and tel are never copied.
 */
package com.talnotor.service.entity.user;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Gson reads nickname into realname and id into userId, so JSON keys and field names differ here.
 */
public class UserInfo {
  /** 用户ID */
  @Expose
  @SerializedName(value = "id")
  public String userId;

  /** 用户名字 */
  @Expose
  @SerializedName(value = "username")
  public String userName;

  /** 用户昵称 */
  @Expose
  @SerializedName(value = "nickname")
  public String realname;

  /** sex:1男，2女 */
  @Expose
  @SerializedName(value = "sex")
  public int sex;

  /** 学历 */
  @Expose
  @SerializedName(value = "education")
  public String education;

  /** 生日 */
  @Expose
  @SerializedName(value = "birthday")
  public long birthday;

  /** 民族 */
  @Expose
  @SerializedName(value = "nation")
  public String nation;

  /** 身高cm */
  @Expose
  @SerializedName(value = "height")
  public int height;

  /** 体重kg*10 */
  @Expose
  @SerializedName(value = "weight")
  public int weight;

  /** 所在城市 */
  @Expose
  @SerializedName(value = "city")
  public String city;

  /** 所在区域 */
  @Expose
  @SerializedName(value = "area")
  public String area;

  /** 头像 */
  @Expose
  @SerializedName(value = "avatar")
  public String avatar;

  /** 电话 */
  @Expose
  @SerializedName(value = "tel")
  public String tel;

  /** 收入 */
  @Expose
  @SerializedName(value = "income")
  public int income;


  /** 职业 */
  @Expose
  @SerializedName(value = "profession")
  public int profession;

  /**
   * Adds to the caller's map and overwrites entries that use the same keys. If no field passes its
   * check, nothing is put. Example: with sex 2, height 170, weight 0 and city empty, the map gains
   * only sex=2 and height=170.
   */
  public void convertParams(final HashMap<String, Object> parames) {
    // 0 is the int default when sex is unset, so an unset sex is never sent.
    if (sex != 0) {
      parames.put("sex", sex);
    }
    if (!TextUtils.isEmpty(education)) {
      parames.put("education", education);
    }
    // birthday is a long, so the value is boxed as a Long in the map.
    if (birthday != 0) {
      parames.put("birthday", birthday);
    }
    if (!TextUtils.isEmpty(nation)) {
      parames.put("nation", nation);
    }
    if (height != 0) {
      parames.put("height", height);
    }
    // weight keeps its kg*10 scale, so 65.5 kg is sent as 655.
    if (weight != 0) {
      parames.put("weight", weight);
    }
    if (!TextUtils.isEmpty(city)) {
      parames.put("city", city);
    }
    if (!TextUtils.isEmpty(area)) {
      parames.put("area", area);
    }
    // The > 0 test drops negative values too, unlike the != 0 tests above, which would pass a
    // negative value through.
    if (profession > 0) {
      parames.put("profession", profession);
    }

    if (income > 0) {
      parames.put("income", income);
    }
  }
}
