/*
 * Gson target for an initialisation reply: a device-collection flag, a token string and a list of
 * server addresses, each bound to its JSON key.
 */
package com.talnotor.service.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * If collect_device is absent, collectDevice keeps the int default 0, which means no upload.
 */
public class APIInitResponse {

  /** 	是否上传设备信息：1上传（默认不上传） */
  @Expose
  @SerializedName(value = "collect_device")
  public int collectDevice;

  /** 	Token，发送消息时在Header中发送Token（可为空，设置过期时间，过期后再申请）  */
  @Expose
  @SerializedName(value = "token")
  public String token;

  /** 	服务器地址 */
  @Expose
  @SerializedName(value = "api_address")
  public List<String> apiAddress;
}
