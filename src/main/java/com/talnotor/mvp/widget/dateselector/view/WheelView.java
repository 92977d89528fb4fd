/*
 * Draws a vertical list of strings with the item at a pixel offset centred between two lines, and
 * turns touches into scrolling that always ends aligned on an item. offset is the single scroll
 * state: touch moves change it directly, while flings and snaps run an OverScroller whose
 * positions computeScroll copies into it. When the scroller stops, computeScroll snaps to the
 * nearest multiple of itemHeight if needed, then sets currentItem and calls the SelectListener.
 * setWheelItemList and setCurrentItem cancel any motion and place offset on an item directly.
 */
package com.talnotor.mvp.widget.dateselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. The item in the middle band is the current one; a drag or fling
 * settles on the nearest item and then reports it through the SelectListener. Setting the list
 * or the current item from code reports nothing.
 */
public class WheelView extends View {

    /**
     * The default height shows this many items, two above and two below the middle one.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    /**
     * Changes only when code sets it or a scroll fully settles; during motion onDraw highlights by
     * offset instead.
     */
    private int currentItem;
    /**
     * Scroll position in pixels: item i sits in the middle band when offset == i * itemHeight.
     */
    private float offset;
    /**
     * 40 dp in pixels, truncated.
     */
    private final int itemHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final float selectedTextSize;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    /**
     * True while a fling or snap runs or is pending; computeScroll does nothing without it, so
     * clearing it also cancels the pending report.
     */
    private boolean settling;

    private SelectListener selectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * A null list empties the wheel. The current position is kept when the new list is long
     * enough, otherwise it moves to the last item.
     */
    public void setWheelItemList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        scroller.forceFinished(true);
        settling = false;
        // Clamped into the new list: current 30 with a 30-item list becomes 29, and an empty list
        // gives max(0, -1) = 0.
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        offset = currentItem * itemHeight;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        settling = false;
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * @return the current item, or "" when the wheel is empty
     */
    public String getCurrentItemStr() {
        if (currentItem < 0 || currentItem >= items.size()) {
            return "";
        }
        return items.get(currentItem);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Wants five item heights plus padding, fitted to the parent's spec.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre of the padded area; the middle band is one item height around it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        // Only rows that can be on screen are drawn, plus one on each side; height 200, centre
        // 100, offset 400 and item 40 give first floor(300/40) - 1 = 6 and last ceil(500/40) + 1 =
        // 14.
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + getHeight() - centerY) / itemHeight) + 1;
        // The highlighted item is the one nearest the middle, even during motion.
        int middle = Math.round(offset / itemHeight);
        for (int i = Math.max(0, first); i <= last && i < items.size(); i++) {
            float itemCenter = centerY + i * itemHeight - offset;
            boolean selected = i == middle;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? 0xFF333333 : 0xFF999999);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent puts the text's vertical centre
            // on the item centre.
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(i), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take the gesture, leaving it to parents.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps parent scrolling views from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive and raises offset; clamp keeps it
                // between the first and the last item.
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is recycled after each gesture and obtained again on the next down.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because a downward finger fling moves to earlier items;
                    // the fling is bounded to 0..maxOffset and computeScroll snaps afterwards.
                    scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, maxOffset());
                    settling = true;
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // Clamped so a fling can never leave the item range.
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (!scroller.isFinished()) {
                return;
            }
        }
        // the fling or the snap has ended: snap once, then report
        int target = Math.round(offset / itemHeight) * itemHeight;
        // Rounds to the nearest item: offset 130 with itemHeight 40 rounds to 3, target 120, so a
        // snap starts; its end comes back here with equal values and reports item 3.
        if ((int) offset != target) {
            settle();
            return;
        }
        settling = false;
        offset = target;
        int index = Math.round(offset / itemHeight);
        currentItem = index;
        invalidate();
        // The size check covers the empty wheel, where offset 0 gives index 0 yet there is no
        // item.
        if (selectListener != null && index < items.size()) {
            selectListener.onSelect(index, items.get(index));
        }
    }

    /**
     * Scrolls to the nearest item; computeScroll reports it once there.
     */
    private void settle() {
        int target = Math.round(offset / itemHeight) * itemHeight;
        // A 200 ms scroll to the target; settling makes computeScroll follow it and report at its
        // end.
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
        settling = true;
        postInvalidateOnAnimation();
    }

    private int maxOffset() {
        // The last item sits at (size - 1) * itemHeight; an empty list gives 0.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    public interface SelectListener {
        void onSelect(int index, String item);
    }
}
