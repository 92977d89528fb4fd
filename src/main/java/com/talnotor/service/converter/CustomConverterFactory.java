/*
 * Retrofit converter factory that hands out the custom request and response converters. It passes
 * chopstickService to the request side so each outgoing map is wrapped as an APIRequest.
 */
package com.talnotor.service.converter;

import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CustomConverterFactory extends Converter.Factory {

    ChopstickService chopstickService;

    public static CustomConverterFactory create(ChopstickService chopstickService) {
        return new CustomConverterFactory(chopstickService);
    }

    private CustomConverterFactory(ChopstickService chopstickService) {
        this.chopstickService = chopstickService;
    }

    /**
     * The type and annotations are ignored, so every response body Retrofit asks this factory
     * about is decoded as an APIResponse.
     */
    @Override
    public  Converter<ResponseBody, APIResponse>
    responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
       return new CustomResponseBodyConverter();
    }

    @Override
    public Converter<Map<String, Object>, RequestBody>
    requestBodyConverter(Type type,
                         Annotation[] parameterAnnotations,
                         Annotation[] methodAnnotations,
                         Retrofit retrofit) {
       // A new converter is made per lookup, and all of them share the same chopstickService.
       return new CustomRequestBodyConverter(chopstickService);
    }
}
