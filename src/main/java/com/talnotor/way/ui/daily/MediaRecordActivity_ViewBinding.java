/*
 * Binds the dec, recordTip, record and audioIcon fields of MediaRecordActivity to views found by
 * id in source, checking dec as an EditText and recordTip as a TextView; unbind nulls the four
 * fields and the target.
 */
package com.talnotor.way.ui.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.way.R;

public class MediaRecordActivity_ViewBinding<T extends MediaRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MediaRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", EditText.class);
    target.recordTip = Utils.findRequiredViewAsType(source, R.id.record_tip, "field 'recordTip'", TextView.class);
    // record and audioIcon are kept as plain View, so no type check is made.
    target.record = Utils.findRequiredView(source, R.id.record, "field 'record'");
    target.audioIcon = Utils.findRequiredView(source, R.id.audio_icon, "field 'audioIcon'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dec = null;
    target.recordTip = null;
    target.record = null;
    target.audioIcon = null;

    this.target = null;
  }
}
