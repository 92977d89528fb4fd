/*
 * Implements a list row whose content slides left to uncover menu views on its right, and the
 * RecyclerView touch listener that drives it. SwipeItemLayout sizes the first child to the row and
 * each visible further child to the row height, lays them side by side, and treats its horizontal
 * scroll as the open amount, bounded by the total menu width. OnSwipeItemTouchListener decides
 * when a horizontal drag starts and feeds each move's delta to dragBy. On release it opens or
 * closes the row by fling direction, or else by whether the row is more than half open. It
 * remembers the open row in openItem, so a touch elsewhere closes that row first.
 */
package com.talnotor.mvp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List row that slides left to reveal a menu. The first child is the content and fills the row;
 * every further child is a menu view (e.g. a delete button) laid out to the right of it, as high
 * as the content. Dragging is driven by {@link OnSwipeItemTouchListener} on the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Animates open and close; computeScroll copies its current x into the view's scroll, and
     * dragBy and smoothScrollTo stop it first so a finger and an animation never move the row at
     * once.
     */
    private final OverScroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children there is nothing to size from, so the default ViewGroup measuring
        // applies.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is first measured against the parent's specs only to learn its wanted size;
        // resolveSize then fits that to the spec, e.g. content wanting 300 px under an EXACTLY 360
        // spec gives a 360 px row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // A second measure at exactly the row size makes the content fill the row even when it
        // asked for less.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // A menu's width comes from its own layout params but cannot exceed the row width
            // (AT_MOST), and its height is forced to the row height so it is as tall as the
            // content.
            int menuWidthSpec = getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the whole row width and each menu follows it, so menus start at x
            // == width and stay off screen until the row scrolls; with a 360 px row and menus 80
            // and 100 px wide they sit at 360..440 and 440..540.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, height);
            x += childWidth;
        }
        // a row rebound with new content keeps a valid offset
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * Total width of the visible menu views, i.e. how far the row can slide.
     */
    int getMenuWidth() {
        // Uses measured widths, so before the first measure pass it returns 0 and the row cannot
        // slide.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Any nonzero scroll counts as open, including a row that is partly dragged or still animating
     * shut.
     */
    boolean isOpen() {
        return getScrollX() != 0;
    }

    /**
     * A positive dx moves the content left. The result is clamped to 0..menu width, e.g. scroll 50
     * plus dx 200 with a 180 px menu gives 180.
     */
    void dragBy(float dx) {
        scroller.forceFinished(true);
        int x = (int) (getScrollX() + dx);
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    /**
     * Starts a 250 ms animation from the current scroll to x; the frames are applied in
     * computeScroll, which postInvalidateOnAnimation triggers.
     */
    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; as long as the scroller runs it applies the next position and asks
        // for another frame, so the loop ends when the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The scroller is stopped before scrollTo(0, 0) so a half-run animation cannot move the
        // row open again on a later draw.
        super.onDetachedFromWindow();
        // recycled rows come back closed
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Lets rows of a RecyclerView that are (or hold) a SwipeItemLayout be swiped open. Only one
     * row is open at a time: touching anywhere but its menu closes it and eats that gesture, and a
     * tap on its menu closes it after the menu's own click.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Platform thresholds scaled for screen density: touchSlop decides when a move becomes a
         * drag, and the fling velocities decide when release speed overrides position.
         */
        private final int touchSlop;
        private final int minFlingVelocity;
        private final int maxFlingVelocity;

        /**
         * openItem is the row left open by an earlier gesture, or null; touchedItem is the swipe
         * row under the current gesture's down and is cleared by reset.
         */
        private SwipeItemLayout openItem;
        private SwipeItemLayout touchedItem;
        private VelocityTracker velocityTracker;
        /**
         * downX and downY anchor the slop test; lastX is the x of the previous event so each move
         * drags only by its own delta.
         */
        private float downX, downY, lastX;
        /**
         * dragging means this gesture was claimed as a horizontal swipe; closing means its down
         * closed the open row and the rest of the gesture is swallowed.
         */
        private boolean dragging;
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event, the down included, goes into the tracker, so the release velocity
            // covers the whole gesture and not just the part after interception.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closing = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // The row under the finger may be a SwipeItemLayout itself or a view holding
                    // one, searched depth-first; a touch on empty space gives null and no drag can
                    // start.
                    touchedItem = child != null ? findSwipeItem(child) : null;
                    if (openItem != null && openItem.isOpen()) {
                        // The menu area starts at the row's left in list coordinates plus its
                        // width minus its scroll; a row at left 0, 360 px wide and scrolled 180
                        // has its menu from x 180 on, so a down at x 200 passes through and one at
                        // x 100 closes the row.
                        boolean onMenu = touchedItem == openItem
                                && e.getX() >= leftIn(rv, openItem) + openItem.getWidth() - openItem.getScrollX();
                        if (!onMenu) {
                            openItem.close();
                            openItem = null;
                            closing = true;
                            // Returning true claims the gesture for this listener, so the row
                            // beneath gets none of it and no click happens; onTouchEvent then
                            // ignores the rest because closing is set.
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Once dragging, every move stays claimed; with no swipe row under the down
                    // there is nothing to drag.
                    if (touchedItem == null || dragging) {
                        return dragging;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag starts only past the slop and when mostly horizontal, so vertical
                    // list scrolling keeps working; dx 20 with dy 30 stays with the list.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // lastX restarts here so the distance spent crossing the slop does not
                        // make the row jump, and the parent is stopped from intercepting during
                        // the swipe.
                        lastX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // a tap on the open row's menu: the menu gets its click, then the row closes
                    if (touchedItem != null && touchedItem == openItem) {
                        openItem.close();
                        openItem = null;
                    }
                    // reset clears the per-gesture state and releases the tracker; openItem
                    // outlives it.
                    reset();
                    return false;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            // A gesture that closed the open row does nothing more; its up or cancel only clears
            // state for the next gesture.
            if (closing) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    reset();
                }
                return;
            }
            if (!dragging || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX - x turns a leftward finger move into a positive scroll delta, opening
                    // the row.
                    touchedItem.dragBy(lastX - e.getX());
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Velocity in pixels per second, capped at the platform maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    boolean open;
                    // A fast release decides by direction, leftward (negative) opening; a slow one
                    // opens when more than half the menu shows, e.g. scroll 100 with a 180 px menu
                    // opens since 100 > 90.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        open = velocity < 0;
                    } else {
                        open = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                    }
                    if (open) {
                        touchedItem.open();
                        // The row becomes the one later downs are checked against; closing a row
                        // clears it.
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                        openItem = null;
                    }
                    reset();
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * A tracker is taken from the platform pool on first use and given back in reset.
         */
        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void reset() {
            dragging = false;
            closing = false;
            touchedItem = null;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        /**
         * Left edge of the view in the RecyclerView's coordinates.
         */
        private static int leftIn(RecyclerView rv, View view) {
            // Adds up left offsets from the view up to the RecyclerView, subtracting each
            // ancestor's horizontal scroll but not the view's own, since the caller subtracts that
            // itself.
            int left = 0;
            for (View v = view; v != null && v != rv; v = (View) v.getParent()) {
                left += v.getLeft() - (v == view ? 0 : v.getScrollX());
            }
            return left;
        }

        /**
         * Depth-first search through view groups that returns the first SwipeItemLayout found, or
         * null.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
