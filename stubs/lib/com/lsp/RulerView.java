// Stand-in for the RulerView widget (com.lsp.RulerView, not served by any registry): a horizontal
// scale dragged under a fixed centre mark; the value under the mark is reported while dragging
// and, rounded to a whole mark, when the finger lifts.
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {
    private static final int LINE_COLOR = 0xFF999999;
    private static final int MARK_COLOR = 0xFF3F8FD2;
    private static final int TEXT_COLOR = 0xFF333333;

    private float minScale = 0;
    private float maxScale = 250;
    /** Value under the centre mark; not clamped until the user drags. */
    private float currentScale = (minScale + maxScale) / 2;
    private final float spacing;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private OnChooseResulterListener onChooseResulterListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp(1));
        markPaint.setColor(MARK_COLOR);
        markPaint.setStrokeWidth(dp(2));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setFirstScale(float firstScale) {
        currentScale = firstScale;
        invalidate();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        invalidate();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener onChooseResulterListener) {
        this.onChooseResulterListener = onChooseResulterListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        canvas.drawLine(0, 0, getWidth(), 0, linePaint);
        int first = (int) Math.max(minScale, Math.floor(currentScale - centerX / spacing) - 1);
        int last = (int) Math.min(maxScale, Math.ceil(currentScale + centerX / spacing) + 1);
        for (int scale = first; scale <= last; scale++) {
            float x = centerX + (scale - currentScale) * spacing;
            float length;
            if (scale % 10 == 0) {
                length = height * 0.45f;
                canvas.drawText(String.valueOf(scale), x, height * 0.45f + dp(16), textPaint);
            } else if (scale % 5 == 0) {
                length = height * 0.3f;
            } else {
                length = height * 0.2f;
            }
            canvas.drawLine(x, 0, x, length, linePaint);
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(currentScale - (event.getX() - lastX) / spacing);
                lastX = event.getX();
                if (onChooseResulterListener != null) {
                    onChooseResulterListener.onScrollResult(format(currentScale));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(Math.round(currentScale));
                if (onChooseResulterListener != null) {
                    onChooseResulterListener.onEndResult(format(currentScale));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float scale) {
        currentScale = Math.max(minScale, Math.min(maxScale, scale));
        invalidate();
    }

    private static String format(float scale) {
        return String.valueOf(Math.round(scale));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnChooseResulterListener {
        /** The value the ruler settled on, as text. */
        void onEndResult(String result);

        /** The value under the mark while dragging, as text. */
        void onScrollResult(String result);
    }
}
