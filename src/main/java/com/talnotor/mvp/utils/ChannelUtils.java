/*
 * Returns the Walle channel name, reading it once and caching it in a static field; an empty or
 * missing channel becomes "official".
 */
package com.talnotor.mvp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    private static volatile String sChannelName;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(sChannelName))
            return sChannelName;
        else {
            // Once set, the cached value is never empty, so later calls skip the read.
            sChannelName = WalleChannelReader.getChannel(context);
            if (TextUtils.isEmpty(sChannelName))
                sChannelName = "official";
            return sChannelName;
        }
    }
}
