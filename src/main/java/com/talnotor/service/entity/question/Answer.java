/*
 * One reply to a Question: the question id, the chosen option id under answer_id, and the
 * filled-in strings under filling.
 */
package com.talnotor.service.entity.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Answer {

  /** 问题ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 对应选项ID */
  @Expose
  @SerializedName(value = "answer_id")
  public int answer;

  /** 对应填充内容，与问题ID数越匹配（单选tip填充文字 ） */
  @Expose
  @SerializedName(value = "filling")
  public ArrayList<String> filling;

}
