/*
 * Shrinks pages as they move off centre, down to 0.9 wide and 0.8 tall one page away, and holds
 * that size further out.
 */
package com.talnotor.mvp.widget.cycleview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 可以循环播放的ZoomOutPageTransformer
 *
 */

public class LoopZoomPagerTransformer implements ViewPager.PageTransformer {

  @Override
  public void transformPage(View page, float position) {
    // Position -0.5 gives scales of 0.95 and 0.9.
    if (position >= -1 && position <= 0) {
      page.setScaleX(1 + 0.1f * position);
      page.setScaleY(1 + 0.2f * position);
    } else if (position > 0 && position <= 1) {
      page.setScaleX(1 - 0.1f * position);
      page.setScaleY(1 - 0.2f * position);
    } else {
      page.setScaleX(0.9f);
      page.setScaleY(0.8f);
    }
  }
}
