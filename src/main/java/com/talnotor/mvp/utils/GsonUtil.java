package com.talnotor.mvp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson that, like the injected one, only maps fields marked @Expose.
 */
public class GsonUtil {
    private static volatile Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtil.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create();
                }
            }
        }
        return gson;
    }
}
