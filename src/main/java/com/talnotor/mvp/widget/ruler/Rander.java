/*
 * Holds the colors, tick spacing, total length and scroll offset shared by the ruler renderers and
 * turns the offset into the first tick's position and index. The constructor stores every field
 * before calling init, so subclass overrides can read the colors.
 */
package com.talnotor.mvp.widget.ruler;

import android.graphics.Canvas;
import android.graphics.Color;

public abstract class Rander {
    protected int foregoundColor = Color.BLUE;
    protected int backgoundColor = Color.BLACK;
    protected int split,totalLength,offset;
    public Rander(int foregoundColor, int backgoundColor,  int split, int totalLength, int offset) {
        this.foregoundColor = foregoundColor;
        this.backgoundColor = backgoundColor;
        this.split = split;
        this.totalLength = totalLength;
        this.offset = offset;
        // init runs before subclass field initializers, so a field set in an override must have no
        // initializer of its own.
        init();
    }


    void init() {
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    /**
     * Offset 37 with split 10 gives {7, 4}, and offset 30 gives {0, 3}. split must not be zero,
     * and a negative offset gives a negative first value.
     */
    protected int[] getFirstScale(int w) {
        int[] ret = new int[2];
        //中心
        int center = totalLength - offset;
        int sub = (offset)/split;
        int extra = (offset)%split;
        ret[0] = extra;
        if (extra != 0) {
            ret[1] = sub%10+1;
        } else {
            ret[1] = sub%10;
        }
        return ret;
    }

    public abstract void onDraw(Canvas canvas);
}
