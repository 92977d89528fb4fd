/*
 * Drives the password-reset screen. fetchSMS checks the phone number, starts a countdown and asks
 * the server for a code. forgetPassword submits the number, new password and code, and closes the
 * screen on success. The countdown runs on a Timer thread that only posts messages. The Handler
 * built in the constructor turns those messages into view calls, so the timer never touches the
 * view directly. mWaitTime, mTimer and mTimerTask are shared by the timer task, the handler and
 * disableTimerTask.
 */
package com.talnotor.way.ui.useraccount;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.utils.VerificationUtil;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIUser;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ForgetPasswordPresenter extends ActivityPresenter<ForgetPasswordActivity> {

    private APIUser apiUser;

    /**
     * Bound to the Looper of the thread that constructs the presenter. Its callback returns true
     * only for the two message kinds below.
     */
    private Handler mHandler;

    private static final int WAIT_FETCH_SMS = 1;

    private static final int FETCH_SMS = WAIT_FETCH_SMS + 1;

    private static final int SPACE_TIME = 1000;

    /**
     * Seconds left before the SMS button comes back. Written by the timer thread and reset by
     * fetchSMS.
     */
    private int mWaitTime;

    private TimerTask mTimerTask;

    private Timer mTimer;

    private Gson gson;

    @Inject
    public ForgetPasswordPresenter(APIUser apiUser, Gson gson) {
        this.apiUser = apiUser;
        this.gson = gson;

        mHandler = new Handler(msg -> {
            boolean flag = false;
            if (msg.what == WAIT_FETCH_SMS) {
                // The view may be detached by the time a queued message arrives, hence the null
                // checks.
                if (view != null) {
                    view.fetchSmsDisable(msg.arg1);
                }
                flag = true;
            } else if (msg.what == FETCH_SMS){
                if (view != null) {
                    view.fetchSmsEnable();
                }
                // Once the button is enabled again the timer has no work left, so it is stopped
                // here.
                disableTimerTask();
                flag = true;
            }
            return flag;
        });
    }

    public void fetchSMS(String phoneNum) {
        // Input is checked in order: empty first, then phone format. Each failure shows its own
        // tip and starts nothing.
        if(!TextUtils.isEmpty(phoneNum)) {

            if (VerificationUtil.isPhoneNumber(phoneNum)) {

                // Stops any running countdown, so repeated taps never leave two timers posting at
                // once.
                disableTimerTask();
                mWaitTime = 60;
                mTimer = new Timer(true);
                // Ticks once per second: counts down, then re-enables the SMS button
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread. The message carries the count it was sent
                        // with, so the shown value is the one this tick saw.
                        Message msg;
                        // Trace: mWaitTime starts at 60 and the first tick runs at delay 0. Ticks
                        // then post 60, 59, down to 1, one per second. The 61st tick finds 0 and
                        // posts FETCH_SMS instead.
                        if (mWaitTime > 0) {
                            msg = mHandler.obtainMessage();
                            msg.what = WAIT_FETCH_SMS;
                            msg.arg1 = mWaitTime;
                            mHandler.sendMessage(msg);
                        } else {
                            msg = mHandler.obtainMessage();
                            msg.what = FETCH_SMS;
                            mWaitTime = 60;
                            mHandler.sendMessage(msg);
                        }
                        mWaitTime -= 1;
                    }
                };
                mTimer.schedule(mTimerTask, 0, SPACE_TIME);
                // The countdown starts before this request and is independent of its result. The 2
                // is passed through unchanged, and a successful response needs no handling. Work
                // runs on the io scheduler and results arrive on the main thread.
                addSubscription(apiUser.getSmsMessage(phoneNum, 2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(apiResponse -> {

                        }, throwable -> {
                            // Server errors show the message carried by APIException; any other
                            // failure shows a generic network tip. Both are logged.
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e("throwable = " + throwable.toString());
                        })
                );
            }else {
                view.showTips("手机号码不正确！");
            }
        }else {
            view.showTips("请先输入你的手机号！");
        }
    }

    public void forgetPassword(String tel, String passwd, String smsValidation) {
        // The API takes the SMS code before the new password, the reverse of this method's
        // parameter order.
        addSubscription(apiUser.forgetPassword(tel, smsValidation, passwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(apiResponse -> {
                    view.showTips("密码已经修改请登录");
                    view.finish();
                }, throwable -> {
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e("throwable = " + throwable.toString());
                })
        );
    }

    /**
     * Does nothing unless both the timer and the task exist. Afterwards both are null, so fetchSMS
     * can build a fresh pair. Purging after cancel removes the cancelled task from the timer's
     * queue.
     */
    public void disableTimerTask() {
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }
}
