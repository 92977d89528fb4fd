/*
 * Wraps the questionnaire, diet record, report and food lookup calls. Each method fills a fresh
 * map with an "act" operation code and its arguments, then hands it to the inherited post helper,
 * passing an entity class when a typed response is expected. Answers, report entries and dinner
 * records are put into the map as List objects under "list", leaving their serialization to post.
 * No method keeps state between calls.
 */
package com.talnotor.service.api;

import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.entity.daily.DinnerBlogLst;
import com.talnotor.service.entity.daily.GetAutoComplete;
import com.talnotor.service.entity.daily.GetFoodList;
import com.talnotor.service.entity.food.FoodDetial;
import com.talnotor.service.entity.question.Answer;
import com.talnotor.service.entity.question.GetQuestionLst;
import com.talnotor.service.entity.report.GetHealthList;
import com.talnotor.service.entity.report.GetRangeList;
import com.talnotor.service.entity.report.GetReportList;
import com.talnotor.service.entity.report.ReportDetial;
import com.talnotor.service.entity.report.TJReport;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class APIInvestion extends BaseAPIService {

  @Inject
  public APIInvestion(APIService apiService, Gson gson, ChopstickService chopstickService) {
    super(apiService, gson, chopstickService);
  }

  public Observable<APIResponse<GetQuestionLst>> getQuestions(int type, String gender) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10301);
    paramerts.put("type", type);
    // The gender string travels under the key "filter", not "gender".
    paramerts.put("filter", gender);
    return post(paramerts, GetQuestionLst.class);
  }

  public Observable<APIResponse> commitAnswer(int type, List<Answer> answers) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10302);
    paramerts.put("type", type);
    paramerts.put("list", answers);
    return post(paramerts);
  }

  public Observable<APIResponse> commitReport(List<TJReport> tjReports) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10303);
    // commitAnswer, commitReport and commitDinnerBlog all use the "list" key, so only act and the
    // list contents tell them apart.
    paramerts.put("list", tjReports);
    return post(paramerts);
  }

  public Observable<APIResponse<GetFoodList>> getFoods(int status) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10304);
    // The status argument is sent under the key "type".
    paramerts.put("type", status);
    return post(paramerts, GetFoodList.class);
  }

  public Observable<APIResponse> commitDinnerBlog(List<DinnerBlogLst> dinner) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10305);
    params.put("list", dinner);
    return post(params);
  }

  public Observable<APIResponse<GetReportList>> getReportLst(int page, int number) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10306);
    // page is sent unchanged as "offset": getReportLst(2, 10) posts offset 2 and limit 10, and no
    // page-to-row conversion happens here.
    params.put("offset", page);
    params.put("limit", number);
    return post(params, GetReportList.class);
  }

  public Observable<APIResponse<ReportDetial>> getReportDetial(int reportId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10307);
    params.put("id", reportId);
    return post(params, ReportDetial.class);
  }

  public Observable<APIResponse<GetRangeList>> getRangeDetial(int type, int offset, int limit) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10308);
    params.put("type", type);
    params.put("offset", offset);
    // Paged the same way as getReportLst: offset and limit pass straight through, alongside type.
    params.put("limit", limit);
    return post(params, GetRangeList.class);
  }

  /**
   * Both keys are always added. A null name still puts "name" with a null value.
   */
  public Observable<APIResponse<FoodDetial>> getFoodDetial(int id, String name) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10309);
    params.put("id", id);
    params.put("name", name);
    return post(params, FoodDetial.class);
  }

  public Observable<APIResponse<GetHealthList>> getHealthList() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10310);
    // Sends only the act code, with no filters or paging.
    return post(params, GetHealthList.class);
  }

  public Observable<APIResponse<GetAutoComplete>> getAutoComplete(String keyword) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("act", 10311);
    // keyword is sent as given, null or empty included; no trimming or length check happens here.
    params.put("keyword", keyword);
    return post(params, GetAutoComplete.class);
  }
}
