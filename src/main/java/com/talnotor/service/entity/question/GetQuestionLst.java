/*
 * Wraps the Question list decoded from the list key.
 */
package com.talnotor.service.entity.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetQuestionLst {

  /** 问题列表 */
  @Expose
  @SerializedName(value = "list")
  public List<Question> questions;
}
