/*
 * Retrofit converter factory that reduces each response to the body string of the parsed
 * APIResponse. It offers no request conversion.
 */
package com.talnotor.service.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class PartConverterFactory extends Converter.Factory {

    public static PartConverterFactory create() {
        return new PartConverterFactory();
    }

    private PartConverterFactory() {
    }

    @Override
    public  Converter<ResponseBody, String>
    responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Like the custom factory, this ignores the requested type and converts every response.
        return new PartResponseBodyConverter();
    }

    @Override
    public Converter<Map<String, Object>, RequestBody>
    requestBodyConverter(Type type,
                         Annotation[] parameterAnnotations,
                         Annotation[] methodAnnotations,
                         Retrofit retrofit) {
        // Returning null tells Retrofit this factory cannot build request bodies, so it moves on
        // to the next registered factory.
        return null;
    }
}
