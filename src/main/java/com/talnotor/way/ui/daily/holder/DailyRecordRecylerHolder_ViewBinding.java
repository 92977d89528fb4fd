/*
 * Finds a record row's name, icon, intake and main views in source and stores them in the holder.
 * A tap on the delete view calls the holder's delete method. Missing or wrongly typed views throw
 * through ButterKnife's Utils. unbind nulls the fields and detaches the listener.
 */
package com.talnotor.way.ui.daily.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.way.R;

/**
 * Binds a diary record row and its swipe delete button. unbind may be called only once.
 */
public class DailyRecordRecylerHolder_ViewBinding<T extends DailyRecordRecylerHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the delete listener.
   */
  private View deleteView;

  @UiThread
  public DailyRecordRecylerHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.intake = Utils.findRequiredViewAsType(source, R.id.intake, "field 'intake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    // The debouncing listener lets one tap through until the main thread runs again, so a double
    // tap calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.icon = null;
    target.main = null;
    target.intake = null;

    // Without this, the delete view's listener would keep a reference to the holder after
    // unbinding.
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
