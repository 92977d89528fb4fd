/*
 * Holds the session token and the cached device info for the app. The device info sits behind a
 * SoftReference, so getDeviceInfo rebuilds and re-caches it after the garbage collector clears it.
 * Instances come only from newChopstickService, which fills the cache once at creation.
 */
package com.talnotor.service;

import android.app.Application;

import com.talnotor.mvp.entity.common.DeviceInfo;
import com.talnotor.mvp.utils.DeviceUtils;
import com.google.gson.Gson;

import java.lang.ref.SoftReference;

public class ChopstickService {
    public static final String DEFAULT_TOKEN_ID = "00000000000000000000000000000000";

    private SoftReference<DeviceInfo> deviceRef;
    /**
     * This stays DEFAULT_TOKEN_ID until setToken is called. APIRequest and FileParamsBuilder read
     * it at the moment they build parameters.
     */
    private String token = DEFAULT_TOKEN_ID;
    private Application application;
    private Gson gson;

    private ChopstickService(Application application) {
        this.application = application;
    }

    public static ChopstickService newChopstickService(Application application) {
        return new ChopstickService(application).init();
    }

    private ChopstickService init() {
        deviceRef = new SoftReference<>(DeviceUtils.getDeviceInfo(application));
        return this;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = deviceRef.get();
        if (deviceInfo == null) {
            deviceInfo = DeviceUtils.getDeviceInfo(application);
            deviceRef = new SoftReference<>(deviceInfo);
        }
        return deviceInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
