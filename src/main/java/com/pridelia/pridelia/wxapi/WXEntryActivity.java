/*
 * Hosts the phone-binding form and also receives WeChat SDK callbacks. Both onCreate and
 * onNewIntent pass the current intent to WxUtil, which calls back onReq or onResp here. onResp
 * either hands an auth code to presenter.login or closes the screen. The form buttons ask the
 * presenter for an SMS code or a binding, and the presenter drives the countdown through
 * fetchSmsDisable and fetchSmsEnable. The activity is registered on RxBus from onCreate to
 * onDestroy so that an "after_login" event can close it.
 */
package com.pridelia.pridelia.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.util.WxUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.pridelia.pridelia.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends ActivityView<WXEntryActivityPresenter> implements IWXAPIEventHandler {

    /**
     * When an instance already exists, the reorder flag delivers this intent to onNewIntent
     * instead of onCreate, so both methods must hand the intent to WxUtil.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//必须使用flag，在当前已经存在activity的情况下，不重新创建并回退到最上层
        context.startActivity(intent);
    }

    @BindView(R.id.register_num)
    EditText registerNum;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_get_code)
    TextView registerGetCode;

    @OnClick(R.id.register)
    public void register() {
        // Both fields are passed as raw text, with no trimming or validation here.
        presenter.bindPhone(registerNum.getText().toString(), registerCode.getText().toString());
    }

    @OnClick(R.id.register_get_code)
    public void getSmsCode() {
        presenter.fetchSMS(registerNum.getText().toString());
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration afterLogin would never be called, and it must be paired with
        // the unregister in onDestroy.
        RxBus.get().register(this);

        // newInstance re-registers the app id on every call, and any WeChat response carried by
        // the launching intent reaches onResp here, which may finish the activity during creation.
        WxUtil.newInstance(this).handleIntent(getIntent(),this);

        Fragment fragment = new AppBarFragment()
                .setNavigationOnClickListener(v -> {
                    finish();
                });
        fragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "绑定手机号"));
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost of losing this transaction if state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, fragment).
                commitAllowingStateLoss();

        // Both the number field and the code field get a phone-style keypad.
        registerNum.setInputType(InputType.TYPE_CLASS_PHONE);
        registerCode.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);

        WxUtil.newInstance(this).unregisterApp(this);

        // The presenter is only present once injection has run, so the countdown timer is stopped
        // only when it exists.
        if (presenter != null) {
            presenter.disableTimerTask();
        }
        super.onDestroy();
    }

    public void fetchSmsDisable(int waitTime) {
        registerGetCode.setEnabled(false);
        // waitTime is inserted into wait_time_format; the button stays disabled until fetchSmsEnable.
        registerGetCode.setText(String.format(getString(R.string.wait_time_format), waitTime));
    }

    /**
     * This resets the button label and stops the presenter's timer so the countdown ends here.
     */
    public void fetchSmsEnable() {
        registerGetCode.setEnabled(true);
        registerGetCode.setText(R.string.fetch_sms);
        presenter.disableTimerTask();
    }

    /**
     * Any "after_login" post closes the screen, and the UserInfo payload is not read.
     */
    @Subscribe(tags = {@Tag("after_login")})
    public void afterLogin(UserInfo userInfo) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("xxxxxx", "onCreate");
        // Replacing the stored intent makes getIntent return the new one for the handleIntent call
        // below.
        setIntent(intent);
        WxUtil.newInstance(this).handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied and cancelled replies show a tip, then finish. A successful SendAuth reply hands
        // its code to the presenter, which finishes on success. A successful reply of another type
        // leaves the screen open, and any other code finishes silently. A reply whose state failed
        // WxUtil's check arrives already rewritten as ERR_AUTH_DENIED.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showTips("用户拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showTips("用户取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    presenter.login(code);
                }
                break;
            default:
                finish();
                break;
        }
    }
}
