/*
 * Upload reply pairing an int result code with the list of FileInfo entries decoded from the list
 * key.
 */
package com.talnotor.service.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFileUplaodRespone {
  /** 结果：0无错，1:参数错 */
  @Expose
  @SerializedName(value = "result")
  public int result;

  /** 图片列表 */
  @Expose
  @SerializedName(value = "list")
  public List<FileInfo> fileInfos;
}
