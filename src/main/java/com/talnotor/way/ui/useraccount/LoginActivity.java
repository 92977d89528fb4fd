/*
 * Shows the login screen and routes its clicks. Credentials go to LoginPresenter, while the other
 * buttons open registration, password reset or the Wx login. The activity registers with RxBus in
 * onCreate and unregisters in onDestroy. In between, it closes itself when an after_register or
 * after_login event arrives.
 */
package com.talnotor.way.ui.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.util.WxUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class LoginActivity extends ActivityView<LoginPresenter> {

    @BindView(R.id.login_num)
    EditText loginNum;
    @BindView(R.id.login_password)
    EditText loginPassword;

    @OnClick(R.id.login_btn)
    public void login() {
        // The raw text is passed on unchecked; any validation is left to the presenter.
        presenter.login(loginNum.getText().toString(), loginPassword.getText().toString());
    }

    @OnClick(R.id.go_to_register)
    public void goToRegister() {
        RegisterActivity.startActivity(this);
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.wx_login)
    public void wxLogin() {
        WxUtil.newInstance(this).login();
    }

    /**
     * REORDER_TO_FRONT brings an existing LoginActivity in the task to the front instead of
     * stacking a second one. The intent then reaches it through onNewIntent.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent())
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before an after_register or after_login event is posted, or
        // that event will not close this screen.
        RxBus.get().register(this);

        // The app bar's navigation button closes the screen. commitAllowingStateLoss lets the
        // transaction proceed even after the state has been saved.
        Fragment appbarFragment = new AppBarFragment().setNavigationOnClickListener(view -> {
            finish();
        });
        appbarFragment.setArguments(
                AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "登录"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appbarFragment)
                .commitAllowingStateLoss();

        presenter.setUserNum();
        // The account field uses a phone-number keyboard.
        loginNum.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        // Releases the Wx utility's registration as well as the bus before the base class tears
        // down.
        WxUtil.newInstance(this).unregisterApp(this);
        super.onDestroy();
    }

    /**
     * The UserInfo payload is ignored; the event only signals that this screen can close.
     */
    @Subscribe(tags = {@Tag("after_register")})
    public void afterRegist(UserInfo userInfo) {
        finish();
    }

    @Subscribe(tags = {@Tag("after_login")})
    public void afterLogin(UserInfo userInfo) {
        finish();
    }
}
