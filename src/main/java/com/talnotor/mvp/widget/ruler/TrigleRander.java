/*
 * Draws the ruler's pointer, a filled triangle whose path setDot builds around a horizontal
 * position.
 */
package com.talnotor.mvp.widget.ruler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TrigleRander extends Rander {

    Paint forePan;
    Path path;
    private int dot = 20;

    public TrigleRander(int foregoundColor, int backgoundColor, int split, int totalLength, int offset) {
        super(foregoundColor, backgoundColor, split, totalLength, offset);
    }

    @Override
    void init() {
        super.init();
        forePan = new Paint();
        forePan.setColor(foregoundColor);
        forePan.setStrokeWidth(2);
        forePan.setAntiAlias(true);
        forePan.setTextSize(25);
        forePan.setStyle(Paint.Style.FILL);
    }


    /**
     * Rebuilds the path: a 40-pixel base along the top edge centred on dot and an apex 60 pixels
     * down, so dot 20 gives corners (0,0), (40,0) and (20,60).
     */
    public void setDot(int dot) {
        this.dot = dot;
        path = new Path();
        path.moveTo(dot - 20, 0);
        path.lineTo(dot + 20, 0);
        path.lineTo(dot,60);
        path.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        int[] firstScale = getFirstScale(w);
        // path exists only after setDot has run, so setDot must be called before the first draw.
        canvas.drawPath(path,forePan);

    }

}
