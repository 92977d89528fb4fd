/*
 * Builds a new Device on each call from the Build constants and the display metrics of the given
 * context's resources.
 */
package com.talnotor.commonservice.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.talnotor.commonservice.entity.Device;

public class CustomDeviceInfoUtil {

	public static Device getDeviceInfo(Context context) {
		Device device = new Device();
		device.brand = Build.BRAND;
		device.model = Build.MODEL;
		device.osVersion = Build.VERSION.RELEASE;
		device.sdkInt = Build.VERSION.SDK_INT;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Sizes are taken in pixels, not density-independent units.
		device.screenWidth = metrics.widthPixels;
		device.screenHeight = metrics.heightPixels;
		return device;
	}
}
