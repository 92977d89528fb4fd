/*
 * Name and address of one image, read from image_name and image_url; GetFileUplaodRespone holds a
 * list of these.
 */
package com.talnotor.service.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileInfo {
  /** 图片名称 */
  @Expose
  @SerializedName(value = "image_name")
  public String imageName;
  /** 图片地址 */
  @Expose
  @SerializedName(value = "image_url")
  public String imageUrl;
}
