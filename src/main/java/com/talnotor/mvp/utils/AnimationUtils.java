/*
 * Builds view animations: three fixed rotations about the view's centre, and ValueAnimator tweens
 * that resize a view's height or slide it sideways through its margins. The Activity overloads
 * size the tween from DensityUtils' screen dimensions and call the view overloads. Those write
 * each animated value into the view's own layout params and request layout. A showing tween makes
 * the view VISIBLE when it starts, and a hiding one makes it GONE when it ends, so the motion
 * stays visible.
 */
package com.talnotor.mvp.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtils {


    /**
     * Half turn about the view's centre over 250 ms; fill-after keeps the final 180-degree pose
     * instead of snapping back.
     */
    public static RotateAnimation rotate0To180() {
        RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        return animation;
    }

    public static RotateAnimation rotate180To0() {
        RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Zero duration applies the flipped pose at once, with no visible spin.
     */
    public static RotateAnimation justRotate0To180() {
        RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(0);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Each frame writes the animated int into the same params object, reassigns it and requests
     * layout, so the height follows the tween.
     */
    public static void animHeight(final View view, int revertMeasure, final int realMeasure, final boolean isToShow, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(revertMeasure, realMeasure);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        valueAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isToShow) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isToShow) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * 显示高度
     *
     * @param view
     * @param isToShow
     */
    public static void animHeight(Activity activity, final View view, final boolean isToShow, long duration) {
        // The target height is the content's unconstrained measured height, capped at the screen
        // height; e.g. content measuring 2400 px on a 1920 px screen animates from 0 to 1920.
        int[] wh = DensityUtils.getScreenWidthAndHeight(activity);
        int realMeasure = wh[1];
        if (isToShow) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            if (realMeasure > view.getMeasuredHeight()) {
                realMeasure = view.getMeasuredHeight();
            }

            animHeight(view, 0, realMeasure, isToShow, duration);
        } else {
            // Collapses from the height currently in the layout params, such as the value a
            // previous expansion left there, down to 0.
            animHeight(view, view.getLayoutParams().height, 0, isToShow, duration);
        }
    }


    /**
     * 以动画形式向左右移动View
     *
     * @param activity
     * @param view     移动的视图
     * @param isRight  是否向右移动
     */
    public static void animWidth(Activity activity, final View view, final boolean isRight, long duration) {

        // Both directions tween the offset from 0 to the full screen width; isRight alone decides
        // which way the view moves.
        int[] wh = DensityUtils.getScreenWidthAndHeight(activity);
        int realMeasure = wh[0];
        if (isRight) {
            activity.getWindowManager().getDefaultDisplay();

            animWidth(view, 0, realMeasure, isRight, duration);
        } else {
            animWidth(view, 0, realMeasure, isRight, duration);
        }
    }

    public static void animWidth(final View view, int revertMeasure, final int realMeasure, final boolean isRight, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(revertMeasure, realMeasure);
        // The view is slid through its margins, so its layout params must be MarginLayoutParams or
        // this cast throws ClassCastException.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        valueAnimator.addUpdateListener(animation -> {
            int width = (int) animation.getAnimatedValue();
            // With offset w and width W, moving right sets the margins to w−W and W−w, so the view
            // slides in from one width to the left and ends at 0; e.g. W=1080 and w=540 give −540
            // and 540. Moving left sets −w and w, pushing the view out to −W.
            if (isRight) {
                layoutParams.setMargins(0 - realMeasure + width, 0, realMeasure - width, 0);
            } else {
                layoutParams.setMargins(0 - width, 0, width, 0);
            }
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isRight) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isRight) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
