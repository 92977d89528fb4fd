/*
 * Finds SelectFoodActivity's views by id in source and stores them in the activity's fields. It
 * also routes taps on the media button to takePhoto. Each lookup goes through ButterKnife's Utils,
 * which throws if a required view is missing or of the wrong type. unbind nulls the same fields
 * and detaches the click listener.
 */
package com.talnotor.way.ui.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds SelectFoodActivity's tabs, pager, search box and media button. unbind may be called only
 * once.
 */
public class SelectFoodActivity_ViewBinding<T extends SelectFoodActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener it holds.
   */
  private View mediaRecordView;

  @UiThread
  public SelectFoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    view = Utils.findRequiredView(source, R.id.media_record, "method 'takePhoto'");
    mediaRecordView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has run once
    // more, so a quick double tap calls takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabPager = null;
    target.count = null;
    target.search = null;
    target.searchLayout = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    mediaRecordView.setOnClickListener(null);
    mediaRecordView = null;

    this.target = null;
  }
}
