/*
 * Drives a phone-login screen on the presenter side. It signs users in through wxLogin with a code
 * or through login with an account and password, and binds a phone number when the code login
 * returns no user. It also runs a 60-second resend countdown for SMS codes. Every request runs on
 * the io scheduler and reports on the main thread; a success stores the user in LocalPersistent,
 * posts RxBus events and finishes the view. The countdown's TimerTask ticks on a timer thread and
 * reaches the view only through mHandler. Phone binding sends thridInfo, which only login(String)
 * fills, so that call must come first.
 */
package com.pridelia.pridelia.wxapi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.mvp.utils.VerificationUtil;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hwangjr.rxbus.RxBus;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class WXEntryActivityPresenter extends ActivityPresenter<WXEntryActivity> {
    /**
     * Message codes for mHandler: WAIT_FETCH_SMS carries the remaining seconds in arg1 and keeps
     * the SMS button disabled, while FETCH_SMS re-enables it and stops the timer.
     */
    private static final int WAIT_FETCH_SMS = 1;
    private static final int FETCH_SMS = 2;
    /**
     * Countdown tick period in milliseconds, so mWaitTime drops by one each second.
     */
    private static final int SPACE_TIME = 1000;
    /**
     * Created in the constructor without an explicit Looper, so it binds to the constructing
     * thread's Looper; the presenter must be built on a thread that has one, and view updates then
     * run on that thread.
     */
    private Handler mHandler;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left in the countdown; fetchSMS sets it to 60 and the timer thread decrements it on
     * each tick.
     */
    private int mWaitTime;
    private APIUser apiUser;
    private Gson gson;
    private LocalPersistent localPersistent;
    /**
     * Opaque value taken from a wxLogin response that had no userInfo; bindPhone sends it back,
     * and it stays null until login(String) has taken that branch.
     */
    String thridInfo;

    @Inject
    WXEntryActivityPresenter(APIUser apiUser,
                             Gson gson,
                             LocalPersistent localPersistent) {
        this.apiUser = apiUser;
        this.gson = gson;
        this.localPersistent = localPersistent;
        // Returns true for the two known codes; returning false for any other code lets Handler
        // fall back to its own handleMessage.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                if (msg.what == WAIT_FETCH_SMS) {
                    // The view is checked because ticks arrive on the timer's schedule, whether or
                    // not a view is still attached.
                    if (view != null) {
                        view.fetchSmsDisable(msg.arg1);
                    }
                } else if (msg.what == FETCH_SMS) {
                    if (view != null) {
                        view.fetchSmsEnable();
                    }
                    // Without this the timer would keep ticking after its last count, so it is
                    // cancelled here on the Handler's thread rather than inside the task.
                    disableTimerTask();
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Validates tel, restarts the countdown and then requests an SMS code; the countdown starts
     * before the request is sent, and neither the success nor the failure of the request changes
     * it.
     */
    public void fetchSMS(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            if (VerificationUtil.isPhoneNumber(tel)) {
                // Stops any earlier countdown first, so repeated taps restart the count instead of
                // running two timers against the shared mWaitTime.
                disableTimerTask();
                mWaitTime = 60;
                // A daemon timer, so its thread does not keep the process alive.
                mTimer = new Timer(true);
                mTimerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // With a zero initial delay, the first tick sends 60, the next sends 59 a
                        // second later, and so on down to 1 at about 59 s; at 60 s mWaitTime is 0,
                        // so FETCH_SMS goes out and the handler cancels the timer.
                        if (mWaitTime > 0) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = WAIT_FETCH_SMS;
                            msg.arg1 = mWaitTime;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = FETCH_SMS;
                            // Reset before the decrement below, which leaves 59 if one more tick
                            // fires before the handler's cancel takes effect.
                            mWaitTime = 60;
                            mHandler.sendMessage(msg);
                        }
                        mWaitTime--;
                    }
                };
                mTimer.schedule(mTimerTask, 0, SPACE_TIME);

                // The success result is ignored; only failures reach the user, as a tip.
                addSubscription(apiUser.getSmsMessage(tel, 3)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).
                                subscribe(apiResponse -> {
                                }, throwable -> {
                                    // An APIException's server message is shown as is; any other
                                    // throwable is reported as a network failure and logged.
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
     * Finishes a code login that returned no user by sending the phone, the SMS code and the
     * stored thridInfo; on success it stores the user and posts both after_login and
     * after_register before finishing the view.
     */
    public void bindPhone(String tel, String code) {
        view.showAppProgress();
        addSubscription(apiUser.thridLogin(tel, code, thridInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                        subscribe(response -> {
                            view.hideAppProgress();
                            // Unlike the two login paths, this one stores no login time or user
                            // number.
                            localPersistent.setUser(response.data.userInfo);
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
     * Acts only when both the timer and the task exist. Cancel stops further runs, purge drops
     * cancelled tasks from the timer's queue, and nulling both lets the next call see that nothing
     * is running.
     */
    public void disableTimerTask() {
        if (mTimerTask != null && mTimer != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }


    /**
     * A response with userInfo is a finished login; one without it means no phone is bound yet, so
     * thridInfo is kept for bindPhone and the user is prompted to bind.
     */
    public void login(String code) {
        view.showAppProgress();
        addSubscription(apiUser.wxLogin(code)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    view.hideAppProgress();
                    if (response.data.userInfo != null) {
                        // The stored text is a fixed prefix followed by the current date as
                        // formatted by DateUtils.getSdfYyyymmdd.
                        localPersistent.setLoginTime("登录时间：" +
                                DateUtils.getSdfYyyymmdd(new Date(System.currentTimeMillis())));
                        localPersistent.setUser(response.data.userInfo);
                        localPersistent.setUserNum(response.data.userInfo.userName);
                        RxBus.get().post("after_login", response.data.userInfo);
                        view.finish();
                    } else {
                        thridInfo = response.data.thridInfo;
                        view.showTips("您还未绑定手机号，请绑定");
                    }
                }, throwable -> {
                    view.hideAppProgress();
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));

    }

    /**
     * The success path reads userInfo.userName directly, so a successful response must include
     * userInfo.
     */
    public void login(String customerCode, String pwd) {
        view.showAppProgress();
        addSubscription(apiUser.login(customerCode, pwd)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    view.hideAppProgress();
                    localPersistent.setLoginTime("登录时间：" +
                            DateUtils.getSdfYyyymmdd(new Date(System.currentTimeMillis())));
                    localPersistent.setUser(response.data.userInfo);
                    localPersistent.setUserNum(response.data.userInfo.userName);
                    RxBus.get().post("after_login", response.data.userInfo);
                    view.finish();
                }, throwable -> {
                    view.hideAppProgress();
                    if (throwable instanceof APIException) {
                        view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                    } else {
                        view.showTips("网络链接失败，请检查下网络设置！");
                    }
                    Timber.e(throwable, "login error !");
                }));
    }
    public class WxUser {
        @Expose
        @SerializedName("user")
        String wx;
    }
}
