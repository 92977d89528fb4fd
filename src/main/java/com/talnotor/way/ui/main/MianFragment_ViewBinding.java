/*
 * Binds MianFragment to an inflated layout with Butter Knife. The constructor fills the fragment's
 * eight view fields and wires click listeners for help, the user icon and five entry tiles to the
 * fragment's handlers. Every clicked view is also kept in a private field so unbind() can remove
 * its listener. unbind() nulls the fragment's fields, detaches every listener and clears target,
 * and it throws if called again.
 */
package com.talnotor.way.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class MianFragment_ViewBinding<T extends MianFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind(), which the start of unbind() uses to detect a repeated
   * call.
   */
  protected T target;

  private View helpView;

  private View userIconView;

  private View dailyView;

  private View healthView;

  private View jourlyView;

  private View bannerView;

  private View supperView;

  @UiThread
  public MianFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source, so a layout lacking any of
    // these ids fails during binding.
    target.swrm = Utils.findRequiredView(source, R.id.swrm, "field 'swrm'");
    target.swzy = Utils.findRequiredView(source, R.id.swzy, "field 'swzy'");
    target.jkdc = Utils.findRequiredView(source, R.id.jkdc, "field 'jkdc'");
    View view;
    // help is both a field and a click target, so one lookup serves both and the view is also kept
    // in helpView for unbinding.
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'gotoHelp'");
    target.help = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelp();
      }
    });
    target.blogDay = Utils.findRequiredViewAsType(source, R.id.blog_day, "field 'blogDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'gotoUserInfo'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserInfo();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    view = Utils.findRequiredView(source, R.id.daily, "method 'gotoDaily'");
    dailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDaily();
      }
    });
    // Handler names differ from the ids: health calls gotoUserReport, jourly calls gotoRange,
    // banner calls gotoRangeT and supper calls gotoSuject.
    view = Utils.findRequiredView(source, R.id.health, "method 'gotoUserReport'");
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.jourly, "method 'gotoRange'");
    jourlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "method 'gotoRangeT'");
    bannerView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables on the next
    // main-thread pass, so a quick double tap calls gotoRangeT once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRangeT();
      }
    });
    view = Utils.findRequiredView(source, R.id.supper, "method 'gotoSuject'");
    supperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSuject();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping references to the unbound views.
    target.swrm = null;
    target.swzy = null;
    target.jkdc = null;
    target.help = null;
    target.blogDay = null;
    target.userIcon = null;
    target.search = null;
    target.searchLayout = null;

    // Removing the listeners releases the anonymous listeners that capture target.
    helpView.setOnClickListener(null);
    helpView = null;

    userIconView.setOnClickListener(null);
    userIconView = null;

    dailyView.setOnClickListener(null);
    dailyView = null;

    healthView.setOnClickListener(null);
    healthView = null;

    jourlyView.setOnClickListener(null);
    jourlyView = null;

    bannerView.setOnClickListener(null);
    bannerView = null;

    supperView.setOnClickListener(null);
    supperView = null;

    this.target = null;
  }
}
