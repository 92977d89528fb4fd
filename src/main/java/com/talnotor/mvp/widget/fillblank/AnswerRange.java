package com.talnotor.mvp.widget.fillblank;

/**
 * Character range of one blank in the text, end exclusive.
 */
public class AnswerRange {

    public int start;
    public int end;

    public AnswerRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
