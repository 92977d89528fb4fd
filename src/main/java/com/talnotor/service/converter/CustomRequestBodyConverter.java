/*
 * Turns a request map into the bytes of an APIRequest built with chopstickService and sends them
 * as the request body.
 */
package com.talnotor.service.converter;

import com.talnotor.service.APIRequest;
import com.talnotor.service.ChopstickService;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import timber.log.Timber;

final class CustomRequestBodyConverter implements Converter<Map<String,Object>, RequestBody> {
  /**
   * Every body gets this JSON content type, whatever APIRequest writes.
   */
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

  ChopstickService chopstickService;

  CustomRequestBodyConverter(ChopstickService chopstickService) {
    this.chopstickService = chopstickService;
  }

  @Override
  public RequestBody convert(Map<String,Object> value) throws IOException {
    // Logs the whole map at error level on every request.
    Timber.e("request convert() value="+value.toString()+"   type="+value.getClass());
    return RequestBody.create(MEDIA_TYPE, new APIRequest(chopstickService,value).getBytes());
  }
}
