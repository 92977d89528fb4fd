/*
 * Draws a ruler's tick marks: a full-width line along the top and bottom edges, then one tick
 * every split pixels hanging from the top, long on every tenth index and short otherwise.
 */
package com.talnotor.mvp.widget.ruler;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ScaleRander extends Rander {
    Paint forePan;
    Paint backPan;


    public ScaleRander(int foregoundColor, int backgoundColor, int split, int totalLength, int offset) {
        super(foregoundColor, backgoundColor, split, totalLength, offset);
    }

    @Override
    void init() {
        super.init();

        //初始化画笔
        forePan = new Paint();
        forePan.setColor(foregoundColor);
        forePan.setStrokeWidth(2);
        forePan.setAntiAlias(true);
        backPan = new Paint();
        backPan.setColor(backgoundColor);
        backPan.setStrokeWidth(2);
        backPan.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        int[] firstScale = getFirstScale(w);
        canvas.drawLine(0, 0, w, 0, backPan);
        canvas.drawLine(0, h, w, h, backPan);
        // Steps the array from getFirstScale in place; with first scale {7, 4}, split 10 and width
        // 100, ten ticks fall at x 7 to 97, and the one at x 67 reaches index 10 and is 30 pixels
        // long.
        for (int i = 0; i < w / split; i++) {
            if (firstScale[1] % 10 == 0)
                canvas.drawLine(firstScale[0], 0, firstScale[0], 30, backPan);
            else
                canvas.drawLine(firstScale[0], 0, firstScale[0], 10, backPan);
            firstScale[0] += split;
            firstScale[1]++;
        }

    }

}
