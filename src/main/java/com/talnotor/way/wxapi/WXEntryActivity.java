package com.talnotor.way.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.util.WxUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat callback screen: an authorised login code goes to the presenter, which finishes this
 * screen once the login completes; any other response closes it at once.
 */
public class WXEntryActivity extends ActivityView<WXEntryActivityPresenter> implements IWXAPIEventHandler {

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtil.newInstance(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxUtil.newInstance(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            presenter.login(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }
}
