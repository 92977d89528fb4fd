/*
 * Fills a new DeviceInfo from the Build constants and the context's display metrics, ready for
 * Gson to serialize its exposed fields.
 */
package com.talnotor.mvp.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.talnotor.mvp.entity.common.DeviceInfo;

public class DeviceUtils {

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        // These are resource metrics, so width and height follow the current orientation and swap
        // on rotation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        return info;
    }
}
