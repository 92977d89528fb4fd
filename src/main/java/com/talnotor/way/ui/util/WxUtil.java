/*
 * Wraps the WeChat SDK API object in one process-wide instance and adds a state check to the auth
 * login. login stores a random state and sends a SendAuth request. handleIntent wraps the caller's
 * handler so that each SendAuth reply is checked against that state before being passed on.
 * authState lives on the shared instance, so it survives even though every newInstance call
 * re-creates and re-registers iwxapi.
 */
package com.talnotor.way.ui.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WxUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxUtil wxUtil;

    private IWXAPI iwxapi;

    private final SecureRandom secureRandom = new SecureRandom();

    private String authState;

    /**
     * The single instance is created lazily, then re-registered with the given context on each
     * call, which replaces iwxapi but keeps authState.
     */
    public static WxUtil newInstance(Context context) {
        if (wxUtil == null) {
            wxUtil = new WxUtil();
        }
        wxUtil.regToWx(context);
        return wxUtil;
    }

    private void regToWx(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);

        // 将该app注册到微信
        iwxapi.registerApp(APP_ID);
    }

    public void unregisterApp(Context context) {
        iwxapi.unregisterApp();
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        iwxapi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                iwxapiEventHandler.onReq(baseReq);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp instanceof SendAuth.Resp) {
                    checkAuthState((SendAuth.Resp) baseResp);
                }
                iwxapiEventHandler.onResp(baseResp);
            }
        });
    }

    /**
     * A successful reply is kept only if its state equals the one login stored. Otherwise it
     * becomes ERR_AUTH_DENIED with its code cleared, so the handler never receives that code.
     * authState is cleared after every SendAuth reply, so a second reply with the same state finds
     * null and is denied.
     */
    private void checkAuthState(SendAuth.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK
                && (authState == null || !authState.equals(resp.state))) {
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            resp.code = null;
        }
        authState = null;
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 130 random bits written in base 32, at five bits per digit, give at most 26 characters.
        authState = new BigInteger(130, secureRandom).toString(32);
        req.state = authState;
        iwxapi.sendReq(req);
    }
}
