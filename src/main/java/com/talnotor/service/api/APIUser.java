/*
 * Account calls for SMS codes, phone and third-party login, registration, password reset and
 * profile edits, each built as a map with an "act" code and passed to the inherited post helper.
 * Calls that return a user entity pass GetUserInfo or UserInfo so post yields a typed response;
 * the rest yield a raw APIResponse. Phone numbers go under "tel" in every call that takes one, and
 * SMS codes under "sms_validation".
 */
package com.talnotor.service.api;

import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.entity.user.GetUserInfo;
import com.talnotor.service.entity.user.UserInfo;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

/**
 * User Api which include login register etc.
 */
public class APIUser extends BaseAPIService {
  @Inject
  public APIUser(APIService apiService, Gson gson, ChopstickService chopstickService) {
    super(apiService, gson, chopstickService);
  }

  public Observable<APIResponse> getSmsMessage(String phoneNumber, int type) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10102);
    paramerts.put("type", type);
    // type is passed through with no range check.
    paramerts.put("tel", phoneNumber);
    return post(paramerts);
  }

  public Observable<APIResponse<GetUserInfo>> login(String account, String password) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10201);
    paramerts.put("tel", account);
    paramerts.put("passwd", password);
    return post(paramerts, GetUserInfo.class);
  }

  public Observable<APIResponse> loginOut() {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10202);
    return post(paramerts);
  }

  public Observable<APIResponse<GetUserInfo>> register(String account, String password, String
      verificationCode) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10203);
    paramerts.put("tel", account);
    paramerts.put("passwd", password);
    paramerts.put("sms_validation", verificationCode);
    return post(paramerts, GetUserInfo.class);
  }

  /**
   * The argument order is (account, code, password), unlike register's (account, password, code);
   * swapping them at a call site still compiles, since all three are Strings.
   */
  public Observable<APIResponse> forgetPassword(String account, String code, String password) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10204);
    paramerts.put("tel", account);
    paramerts.put("passwd", password);
    paramerts.put("sms_validation", code);
    return post(paramerts);
  }

  public Observable<APIResponse<GetUserInfo>> thridLogin(String account, String verifcationCode, String json) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10210);
    paramerts.put("tel", account);
    paramerts.put("sms_validation", verifcationCode);
    // json is put under "user" unchanged, as a String.
    paramerts.put("user", json);
    return post(paramerts, GetUserInfo.class);
  }

  public Observable<APIResponse> setUserInfo(UserInfo userInfo) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10206);
    // "act" is set before convertParams adds the profile fields to the same map; a null userInfo
    // throws NullPointerException here, before any request is made.
    userInfo.convertParams(paramerts);
    return post(paramerts);
  }

  public Observable<APIResponse<UserInfo>> getUserInfo() {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10207);
    return post(paramerts, UserInfo.class);
  }

  public Observable<APIResponse> uploadAvatar(String avatar) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10208);
    paramerts.put("avatar", avatar);
    return post(paramerts);
  }

  public Observable<APIResponse> setup(int enable) {
    HashMap<String, Object> paramerts = new HashMap<>();
    // Uses the same act 10209 and "public" key as APICommon.config.
    paramerts.put("act", 10209);
    paramerts.put("public", enable);
    return post(paramerts);
  }

  public Observable<APIResponse<GetUserInfo>> wxLogin(String code) {
    HashMap<String, Object> paramerts = new HashMap<>();
    paramerts.put("act", 10205);
    // type is fixed at 1 for this login; only code varies.
    paramerts.put("type", 1);
    paramerts.put("code", code);
    return post(paramerts, GetUserInfo.class);
  }
}
