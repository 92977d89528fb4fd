/*
 * Retrofit endpoint contract: both calls POST to the base URL root. One sends a map as the body
 * and the other sends multipart parts; each returns an RxJava Observable.
 */
package com.talnotor.service.api;

import com.talnotor.service.APIResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface APIService {
  @POST("/")
  Observable<APIResponse> postrx(@Body Map<String, Object> paramsMap);

  @Multipart @POST("/") Observable<APIResponse> postAndPostAvatar(@Part List<MultipartBody.Part> params);
}
