/*
 * Decodes a response body as an APIResponse read from its byte stream.
 */
package com.talnotor.service.converter;

import com.talnotor.service.APIResponse;

import java.io.DataInputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import timber.log.Timber;

final class CustomResponseBodyConverter implements Converter<ResponseBody, APIResponse> {

  CustomResponseBodyConverter() {
  }

  @Override
  public APIResponse convert(ResponseBody value) throws IOException {
    APIResponse body;
    try {
       // If parse throws, the exception propagates and nothing is returned.
       body = APIResponse.parse(new DataInputStream(value.byteStream()));
        Timber.e("response convert() result=" + body.getCode());
    } finally {
      // Closing in finally releases the body whether parsing succeeds or fails.
      value.close();
    }
    return body;
  }
}
