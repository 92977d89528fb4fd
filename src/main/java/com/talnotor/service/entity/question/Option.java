/*
 * One answer option of a Question. It holds the decoded type code, the min and max fill limits and
 * the next target, plus client state: a selection flag, a filling list and a GetFilling callback.
 */
package com.talnotor.service.entity.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Option {

  /** 选项ID */
  @Expose
  @SerializedName(value = "id")
  public int id;

  /** 选项内容 */
  @Expose
  @SerializedName(value = "option")
  public String option;

  /** 选项类别：0单选，1带提示单选，2填充单选，3多选，4带提示多选，5填充多选，6单日期，7区间日期 */
  @Expose
  @SerializedName(value = "type")
  public int type;

  /** (填充可选)填充文字限制：最小 */
  @Expose
  @SerializedName(value = "min")
  public int min;

  /** (填充可选)填充文字限制：最大 */
  @Expose
  @SerializedName(value = "max")
  public int max;

  /** 填充时，指定填充对象：目标选项： 0已经完成 */
  @Expose
  @SerializedName(value = "next")
  public int next;

  /** 是否选中 */
  public boolean isSelected = false;

  /** 填充列表值，前面为开始日期，后面为结束日期 */
  public List<String> filling = new ArrayList<>();

  /**
   * Stays null until setGetFilling stores a callback; nothing in this class invokes it.
   */
  public GetFilling getFilling;

  public void setGetFilling(final GetFilling getFilling) {
    this.getFilling = getFilling;
  }

  /**
   * Single-method callback with no arguments or result, so it can be given as a lambda.
   */
  public interface GetFilling {
    void getFilling();
  }
}
