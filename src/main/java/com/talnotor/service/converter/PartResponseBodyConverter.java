/*
 * Parses a response the same way as CustomResponseBodyConverter but keeps only its body.
 */
package com.talnotor.service.converter;

import com.talnotor.service.APIResponse;

import java.io.DataInputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import timber.log.Timber;

final class PartResponseBodyConverter implements Converter<ResponseBody, String> {

  PartResponseBodyConverter() {
  }

  @Override
  public String convert(ResponseBody value) throws IOException {
    try {
        APIResponse response = APIResponse.parse(new DataInputStream(value.byteStream()));
        Timber.e("response convert() result=" + response.getCode());
       // The code is only logged and never checked, so error responses also return their body.
       return  response.getBody() ;
    } finally {
      // This runs after the return value is computed, so the stream is closed before Retrofit gets
      // the string.
      value.close();
    }
  }
}
