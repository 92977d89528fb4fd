/*
 * Connects MenuFragment to the views of an inflated layout with Butter Knife. The constructor sets
 * the name text and the icon image as fields, and attaches click listeners that forward taps on
 * the icon and on seven menu entries to the fragment's handler methods. Each clicked view is also
 * kept in a private field so unbind() can detach its listener later. unbind() reverses the
 * constructor by clearing the fragment's view fields and every listener, and it may run only once
 * per binding.
 */
package com.talnotor.way.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  /**
   * Fragment receiving the bindings. unbind() sets it to null, which is how a second unbind() call
   * is detected.
   */
  protected T target;

  private View iconView;

  private View baseInfoView;

  private View userReportView;

  private View rangeView;

  private View sujectView;

  private View aboutUsView;

  private View investigateView;

  private View settingView;

  @UiThread
  public MenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView variants throw when the id is absent from source, so a layout missing
    // any of these ids fails at bind time rather than on the first click.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // The icon is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'updateImg'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    iconView = view;
    // Butter Knife's debouncing listener drops further clicks until it re-enables itself on the
    // next main-thread pass, so a quick double tap calls updateImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_info, "method 'gotoBaseInfo'");
    baseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBaseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_report, "method 'gotoUserReport'");
    userReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.range, "method 'gotoRange'");
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.suject, "method 'gotoSuject'");
    sujectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSuject();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'gotoAboutus'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAboutus();
      }
    });
    view = Utils.findRequiredView(source, R.id.investigate, "method 'gotoInvestigate'");
    investigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoInvestigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'gotoSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.icon = null;

    // Clearing each listener drops the anonymous listener that captures target, so the views no
    // longer keep the fragment reachable after unbinding.
    iconView.setOnClickListener(null);
    iconView = null;

    baseInfoView.setOnClickListener(null);
    baseInfoView = null;

    userReportView.setOnClickListener(null);
    userReportView = null;

    rangeView.setOnClickListener(null);
    rangeView = null;

    sujectView.setOnClickListener(null);
    sujectView = null;

    aboutUsView.setOnClickListener(null);
    aboutUsView = null;

    investigateView.setOnClickListener(null);
    investigateView = null;

    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
