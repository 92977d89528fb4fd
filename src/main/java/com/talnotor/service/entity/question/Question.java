/*
 * A survey question with its id, category, text, example and Option list. GetQuestionLst wraps a
 * list of these, and Answer points back to one through its id.
 */
package com.talnotor.service.entity.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * options is null when the key is missing, so check it before iterating.
 */
public class Question {
  /** 问题ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 分类 */
  @Expose
  @SerializedName(value = "category")
  public String category;

  /** 问题内容 */
  @Expose
  @SerializedName(value = "question")
  public String question;

  /** 示例文字 */
  @Expose
  @SerializedName(value = "example")
  public String example;

  /** 选项列表（选项列表填充规则：填充类型，填充对象为当前问题） */
  @Expose
  @SerializedName(value = "options")
  public List<Option> options;

}
