/*
 * Builds the JSON body for an API call. The constructor first reads the session token from
 * ChopstickService, then fills the common device and app fields with buildCommonParams, then lays
 * the caller's parameters over them. Along the way it takes the action id from the act parameter.
 * Last, setParams serializes the merged map with Gson into bytes, which getBytes returns.
 */
package com.talnotor.service;

import android.text.TextUtils;

import com.talnotor.mvp.MVPApplication;
import com.talnotor.mvp.utils.ChannelUtils;
import com.talnotor.mvp.utils.GsonUtil;
import com.talnotor.mvp.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class APIRequest {
    ChopstickService chopstickService;
    short actionId;
    private int length;
    private short sdkVersion = Protocol.SDK_VERSION;
    private String token = ChopstickService.DEFAULT_TOKEN_ID;
    private byte[] body;

    public APIRequest(ChopstickService chopstickService, Map<String, Object> params) {
        // This must run before buildCommonParams, which copies this field into the token
        // parameter; otherwise the default token would be sent.
        this.token = chopstickService.getToken();

        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams = buildCommonParams(requestParams);

        // Caller values are put after the common ones, so a caller key such as token or os
        // replaces the common value. A failure on one key is printed, and only that key is
        // skipped.
        for (String key : params.keySet()) {
            try {
                if (key.equals(Protocol.ParamKey.LOCAL_ACTION)) {
                    // The act value must parse as a short. If the value is non-numeric or null,
                    // the exception skips the put below, so act is left out of the body and
                    // actionId stays 0.
                    actionId = Short.parseShort(params.get(key).toString());
                }
                requestParams.put(key, params.get(key));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        setParams(requestParams);
    }

    public HashMap<String, Object> buildCommonParams(HashMap<String, Object> params) {
        params.put(Protocol.ParamKey.OS, Protocol.OS);
        params.put(Protocol.ParamKey.NETWORK, NetworkUtils.isWifi(MVPApplication.getInstance()) ? 1 : 0);
        params.put(Protocol.ParamKey.BUNDLE_ID, MVPApplication.getInstance().getPackageName());
        params.put(Protocol.ParamKey.CHANNEL_ID, ChannelUtils.getChannel(MVPApplication.getInstance()));
        params.put(Protocol.ParamKey.TOKEN, token);

        try {
            String versionName = MVPApplication.getInstance().getPackageManager()
                    .getPackageInfo(MVPApplication.getInstance().getPackageName(), 0).versionName;
            params.put(Protocol.ParamKey.APP_VERSION, versionName);
        } catch (Exception e) {
            e.printStackTrace();
            params.put(Protocol.ParamKey.APP_VERSION, Protocol.UNKNOWN);
        }

        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        try {
            String bodyJson = GsonUtil.getGson().toJson(params);
            // the body carries the session token, so only the keys are logged
            Timber.e("setParams keys=" + params.keySet());
            // If serialization throws, body keeps its previous value, which is null after the
            // constructor's only call, and getBytes returns that.
            if (!TextUtils.isEmpty(bodyJson)) {
                body = bodyJson.getBytes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public byte[] getBytes() {
        return body;
    }

}
