/*
 * Handler that only stores a Context and handles no messages of its own.
 */
package com.talnotor.mvp.widget.cycleview;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

  Context context;

  public CycleViewPagerHandler(Context context) {
    this.context = context;
  }
}
