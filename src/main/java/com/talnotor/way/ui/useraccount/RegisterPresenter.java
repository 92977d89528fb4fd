/*
 * Drives registration. fetchSMS validates the phone number, starts a 60-second countdown on a
 * daemon Timer, and requests an SMS code. register sends the phone, password and code; on success
 * it saves the user, posts "after_login" and "after_register", and closes the screen. Timer ticks
 * run on the Timer's own thread and pass through mHandler, so view updates happen on the handler's
 * thread. mTimer, mTimerTask and mWaitTime are shared by fetchSMS, the timer thread and
 * disableTimerTask. disableTimerTask ends a countdown from the handler, from the activity's
 * onDestroy, and at the start of a new fetchSMS.
 */
package com.talnotor.way.ui.useraccount;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.utils.VerificationUtil;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RegisterPresenter extends ActivityPresenter<RegisterActivity> {
    private APIUser apiUser;
    private Gson gson;
    private LocalPersistent localPersistent;
    /**
     * Message codes for mHandler: WAIT_FETCH_SMS carries the seconds left in arg1, and FETCH_SMS
     * marks the end of the countdown.
     */
    private static final int WAIT_FETCH_SMS = 1;
    private static final int FETCH_SMS = 2;
    /**
     * Timer period in milliseconds, so the countdown moves by one second per tick.
     */
    private static final int SPACE_TIME = 1000;
    private TimerTask mTimerTask;
    private int mWaitTime;
    private Timer mTimer;
    private Handler mHandler;


    @Inject
    public RegisterPresenter(APIUser apiUser, Gson gson, LocalPersistent localPersistent) {
        this.apiUser = apiUser;
        this.gson = gson;
        this.localPersistent = localPersistent;
        // Handler(Callback) binds to the Looper of the thread that constructs the presenter.
        // Returning true marks a message as handled; false lets other codes fall through to the
        // handler's default handling.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WAIT_FETCH_SMS) {
                    if (view != null) {
                        view.fetchSmsDisable(msg.arg1);
                    }
                    return true;
                } else if (msg.what == FETCH_SMS) {
                    if (view != null) {
                        view.fetchSmsEnable();
                    }
                    // Runs even when view is null, so the timer still stops. When fetchSmsEnable
                    // has already cancelled it, this call finds the fields null and does nothing.
                    disableTimerTask();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取短信验证码，并开始倒计时
     *
     * @param phoneNum 手机号码
     */
    public void fetchSMS(String phoneNum) {

        if (!TextUtils.isEmpty(phoneNum)) {
            if (VerificationUtil.isPhoneNumber(phoneNum)) {
                // Cancels any running countdown first, so a second tap never leaves two timers
                // posting ticks.
                disableTimerTask();
                mWaitTime = 60;
                // true makes the timer thread a daemon, so it does not keep the process alive.
                mTimer = new Timer(true);
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Worked trace: starting at 60, the ticks at 0 s, 1 s, up to 59 s send 60
                        // down to 1. The tick at 60 s finds 0 and sends FETCH_SMS, so the button
                        // is re-enabled about a minute after the tap. The reset to 60 and the
                        // decrement leave 59, but the handler then cancels the timer.
                        if (mWaitTime > 0) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = WAIT_FETCH_SMS;
                            msg.arg1 = mWaitTime;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = FETCH_SMS;
                            mWaitTime = 60;
                            mHandler.sendMessage(msg);
                        }
                        mWaitTime--;
                    }
                };
                // A delay of 0 shows the first countdown value at once. The countdown starts
                // before the request is sent and keeps running even if the request fails.
                mTimer.schedule(mTimerTask, 0, SPACE_TIME);
                // The success callback is empty because the countdown is already running; errors
                // show the server's message or the network tip.
                addSubscription(   apiUser.getSmsMessage(phoneNum, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                        }, throwable -> {
                            if (throwable instanceof APIException) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e("throwable = " + throwable.toString());
                        }));
            } else {
                view.showTips("手机号码不正确！");
            }
        } else {
            view.showTips("请先输入你的手机号！");
        }
    }


    /**
     * 注册接口
     *
     * @param tele    手机号码
     * @param passwd  密码
     * @param smsCode 短信校验码
     */
    public void register(String tele, String passwd, String smsCode) {
        view.showAppProgress();
        addSubscription(   apiUser.register(tele, passwd, smsCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    view.hideAppProgress();
                    // Only the user object is saved here, unlike login(), which also saves the
                    // login time and user number.
                    localPersistent.setUser(response.data.userInfo);
                    // Posting "after_login" makes RegisterActivity finish through its subscriber,
                    // and view.finish() below closes it too. "after_register" is posted only from
                    // this path, so its listeners can tell a new account from a plain login.
                    RxBus.get().post("after_login", response.data.userInfo);
                    RxBus.get().post("after_register", response.data.userInfo);
                    view.finish();
                }, throwable -> {
                    view.hideAppProgress();
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e("throwable = " + throwable.toString());
                }));
    }

    /**
     * 取消倒计时定时任务
     */
    public void disableTimerTask() {
        // Cancelling requires both fields to be set. Setting them to null afterwards makes
        // repeated calls harmless, and purge() removes the cancelled task from the timer's queue.
        if (mTimerTask != null && mTimer != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

}
