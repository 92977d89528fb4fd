/*
 * Registration screen. It binds the phone, SMS code and password fields and forwards button taps
 * to RegisterPresenter. It shows the countdown on the get-code button through fetchSmsDisable and
 * fetchSmsEnable, which the presenter calls. It registers on RxBus in onCreate, unregisters in
 * onDestroy, and finishes itself when an "after_login" event arrives, whether that event comes
 * from a login or a registration.
 */
package com.talnotor.way.ui.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class RegisterActivity extends ActivityView<RegisterPresenter> {
    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this activity in the task to
     * the front instead of stacking a new one.
     */
    public static final void startActivity(Context context) {
        Intent mIntent = new Intent(context, RegisterActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(mIntent);
    }


    @BindView(R.id.register_num)
    EditText registerNum;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_get_code)
    TextView registerGetCode;
    @BindView(R.id.set_password)
    EditText setPassword;

    @OnClick(R.id.register_btn)
    public void register() {
        // Passes the raw text in the order phone, password, code, matching
        // RegisterPresenter.register; no checks are done here.
        presenter.register(registerNum.getText().toString(), setPassword.getText().toString(), registerCode.getText().toString());
    }

    @OnClick(R.id.go_to_login)
    public void goToLogin() {
        LoginActivity.startActivity(this);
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
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any "after_login" event can reach afterLogin; the
        // matching unregister is in onDestroy.
        RxBus.get().register(this);

        Fragment fragment = new AppBarFragment()
                .setNavigationOnClickListener(v -> finish());
        fragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "注册"));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.appbar_container, fragment)
                .commitAllowingStateLoss();
        // The phone input type is also used for the code field, so both fields get the phone
        // keypad.
        registerNum.setInputType(InputType.TYPE_CLASS_PHONE);
        registerCode.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        // Stops the countdown timer so that it no longer posts ticks once the screen is gone.
        if (presenter != null) {
            presenter.disableTimerTask();
        }
        super.onDestroy();
    }

    public void fetchSmsDisable(int waitTime) {
        registerGetCode.setEnabled(false);
        // waitTime is the number of seconds left, counting from 60 down to 1, inserted into the
        // wait_time_format string.
        registerGetCode.setText(String.format(getString(R.string.wait_time_format), waitTime));
    }

    public void fetchSmsEnable() {
        registerGetCode.setEnabled(true);
        registerGetCode.setText(R.string.fetch_sms);
        // Also cancels the timer, so this call alone ends a countdown; a following cancel from the
        // presenter then finds nothing to cancel.
        presenter.disableTimerTask();
    }

    @Subscribe(
            tags = {@Tag("after_login")}
    )
    public void afterLogin(UserInfo userInfo) {
        // Runs after both login and registration, because RegisterPresenter.register also posts
        // "after_login".
        finish();
    }
}
