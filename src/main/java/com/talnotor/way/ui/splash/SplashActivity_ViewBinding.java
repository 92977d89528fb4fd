/*
 * Wires SplashActivity's views and clicks. The constructor looks up splash_img, count_down_digital
 * and count_down_container in the source view and fills the activity's fields. It attaches
 * debouncing click listeners that call onSplashClick and clickCountDown. unbind reverses all of
 * this and may run only once.
 */
package com.talnotor.way.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View splashImgView;

  private View countDownContainerView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names this description when the id is missing, so
    // a layout without the view breaks at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.splash_img, "field 'splashImg' and method 'onSplashClick'");
    target.splashImg = Utils.castView(view, R.id.splash_img, "field 'splashImg'", ImageView.class);
    // Kept so unbind can detach this listener later; the countdown container is kept for the same
    // reason.
    splashImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSplashClick();
      }
    });
    target.countDownDigital = Utils.findRequiredViewAsType(source, R.id.count_down_digital, "field 'countDownDigital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.count_down_container, "method 'clickCountDown'");
    countDownContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountDown();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashImg = null;
    target.countDownDigital = null;

    splashImgView.setOnClickListener(null);
    splashImgView = null;
    countDownContainerView.setOnClickListener(null);
    countDownContainerView = null;

    this.target = null;
  }
}
