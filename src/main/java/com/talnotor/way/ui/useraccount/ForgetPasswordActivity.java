/*
 * Screen for resetting a password with an SMS code. The user enters a phone number, asks the
 * presenter to send a code, then submits the new password twice plus the code for the presenter to
 * send. fetchSmsDisable and fetchSmsEnable switch the code button between a waiting label and its
 * normal state. Enabling it also tells the presenter to stop its timer task.
 */
package com.talnotor.way.ui.useraccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

import timber.log.Timber;

public class ForgetPasswordActivity extends ActivityView<ForgetPasswordPresenter> {
    @BindView(R.id.input_new_password_again) EditText inputNewPasswordAgain;
    @BindView(R.id.input_new_password) EditText inputNewPassword;
    @BindView(R.id.phone_num) EditText phoneNum;
    @BindView(R.id.message_code) EditText messageCode;
    @BindView(R.id.get_message_code) TextView getMessageCode;

    @OnClick(R.id.login_confirm) public void loginConfirm() {
        // Both entries must match exactly; on a mismatch the only effect is a log line, and no
        // request is sent.
        if (!inputNewPassword.getText().toString().equals(inputNewPasswordAgain.getText().toString()))
            Timber.e("密码前后不一致！！");
        else
            presenter.forgetPassword(phoneNum.getText().toString(), inputNewPassword.getText().toString(), messageCode.getText().toString());
    }

    @OnClick(R.id.get_message_code) public void getSmsCode() {
        presenter.fetchSMS(phoneNum.getText().toString());
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTipsView();

        // The navigation button closes this screen.
        Fragment appbarFragment = new AppBarFragment().setNavigationOnClickListener(view -> finish());

        Bundle args = AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "找回登陆密码");

        appbarFragment.setArguments(args);

        // commitAllowingStateLoss lets the app bar be placed even after instance state was saved,
        // at the cost of that transaction not being kept in the saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appbarFragment)
                .commitAllowingStateLoss();


        // Both the phone number and the code fields use the phone input type.
        phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        messageCode.setInputType(InputType.TYPE_CLASS_PHONE);

    }

    public void fetchSmsDisable(int waitTime) {
        getMessageCode.setEnabled(false);
        // waitTime is inserted into wait_time_format, so a waitTime of 60 fills the format with 60
        // while the button stays disabled.
        getMessageCode.setText(String.format(getString(R.string.wait_time_format), waitTime));
    }

    public void fetchSmsEnable() {
        getMessageCode.setEnabled(true);
        getMessageCode.setText(getString(R.string.fetch_sms));
        presenter.disableTimerTask();
    }
}
