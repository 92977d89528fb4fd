/*
 * Draws the number labels of a ruler, one every ten tick spacings, at half the canvas height. It
 * takes the first tick's x and index from Rander.getFirstScale and draws with the paint built in
 * init.
 */
package com.talnotor.mvp.widget.ruler;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LabelRander extends Rander {

    Paint forePan;

    public LabelRander(int foregoundColor, int backgoundColor, int split, int totalLength, int offset) {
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
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth(), h = canvas.getHeight();

        int[] firstScale = getFirstScale(w);
        // Integer division sets the label count: width 250 with split 10 gives two labels, and any
        // width under 100 gives none.
        for (int i = 0; i < w / (split * 10); i++) {
            float y = h / 2;
            // With first scale {7, 4} and split 10, the first label is drawn at x 7 and reads
            // "40".
            float x = firstScale[0] + split * 10 * i;
            canvas.drawText((firstScale[1]+ i) * 10 + "", x, y, forePan);
        }

    }
}
