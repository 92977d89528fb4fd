package com.talnotor.mvp.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Description of the phone, sent with the requests that register the device.
 */
public class DeviceInfo {
  /** 品牌 */
  @Expose
  @SerializedName(value = "brand")
  public String brand;

  /** 型号 */
  @Expose
  @SerializedName(value = "model")
  public String model;

  /** 系统版本 */
  @Expose
  @SerializedName(value = "os_version")
  public String osVersion;

  @Expose
  @SerializedName(value = "sdk_int")
  public int sdkInt;

  /** 屏幕宽度(px) */
  @Expose
  @SerializedName(value = "screen_width")
  public int screenWidth;

  /** 屏幕高度(px) */
  @Expose
  @SerializedName(value = "screen_height")
  public int screenHeight;
}
