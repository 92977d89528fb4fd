/*
 * Shows a splash screen with a five-second countdown, then opens MainActivity and finishes itself.
 * onCreate starts an RxJava interval whose ticks appear in countDownDigital. Reaching zero, a
 * stream error or a tap on the countdown container all leave through finishAndShowActivity. The
 * one countdownTimer subscriber is unsubscribed before a new one starts, when the user skips and
 * in onDestroy.
 */
package com.talnotor.way.ui.splash;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SplashActivity extends ActivityView<SplashPresenter> {

  @BindView(R.id.splash_img) ImageView splashImg;
  @BindView(R.id.count_down_digital) TextView countDownDigital;

  /**
   * Seconds to count down; with 5 the label shows 5, 4, 3, 2, 1, 0 before leaving.
   */
  private final int SPLASH_TIMER = 5;
  private Subscriber<Integer> countdownTimer;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    countdown(SPLASH_TIMER);
  }

  @Override
  protected void injectComponent() {
    ((ActivityComponent) getActivityComponent()).inject(this);
  }

  @Override
  public void onDestroy() {
    // Stops the timer before the base teardown, so a pending tick cannot update or finish an
    // activity that is being destroyed.
    resetCounter();
    super.onDestroy();
  }

  @OnClick(R.id.splash_img) protected void onSplashClick() {
    // nothing to do here.
  }

  @OnClick(R.id.count_down_container) public void clickCountDown() {
    if (countdownTimer != null) {
      // Cancelling first stops a later tick from reaching zero and calling finishAndShowActivity a
      // second time after this skip.
      countdownTimer.unsubscribe();
    }
    finishAndShowActivity();
  }

  /**
   * Shared exit used by the skip click, the error path and the zero tick; it delegates to
   * finishAndShowMainActivity.
   */
  protected void finishAndShowActivity() {
    finishAndShowMainActivity();
  }

  protected void finishAndShowMainActivity() {
    MainActivity.startActivity(this);
    this.finish();
  }

  public void resetCounter() {
    if (null != countdownTimer) countdownTimer.unsubscribe();
  }

  private void countdown(int time) {
    if (countdownTimer != null) {
      countdownTimer.unsubscribe();
    }

    countdownTimer = getCountdownTimer();
    final int countTime = time;

    // interval emits 0, 1, 2 and so on, the first at once and then each second; map turns tick n
    // into countTime - n, and take(countTime + 1) stops after the 0. With 5 the subscriber gets 5,
    // 4, 3, 2, 1, 0. observeOn delivers the values on the main thread, which onNext needs because
    // it sets the label's text.
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .map(increaseTime -> countTime - increaseTime.intValue())
        .take(countTime + 1)
        .subscribe(countdownTimer);
  }

  private Subscriber<Integer> getCountdownTimer() {
    return new Subscriber<Integer>() {
      @Override
      public void onCompleted() {
        // nothing to do here.
      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e, "count down error!");
        finishAndShowActivity();
      }

      @Override
      public void onNext(Integer integer) {
        countDownDigital.setText(integer + "");
        if (integer.equals(0)) {
          finishAndShowActivity();
        }
      }
    };
  }
}
