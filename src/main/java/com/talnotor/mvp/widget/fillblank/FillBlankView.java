package com.talnotor.mvp.widget.fillblank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Text with fill-in blanks. Each blank shows underlined, as its placeholder or its answer; a tap
 * on it opens an input box for that blank. Taps elsewhere fall through to the parent.
 */
public class FillBlankView extends TextView {

    private static final int TYPE_LIMITED = 2;

    private String content = "";
    private final List<AnswerRange> ranges = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    /** Where each blank sits in the shown text, as start/end pairs. */
    private int[] shownRanges = new int[0];
    private int type, max, min;
    private int pressedBlank = -1;

    public FillBlankView(Context context) {
        super(context);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ranges the blanks in content, in order; ranges outside the text or overlapping an
     *               earlier one are left out. Previous answers are cleared.
     */
    public void setData(String content, List<AnswerRange> ranges) {
        this.content = content != null ? content : "";
        this.ranges.clear();
        this.answers.clear();
        int last = 0;
        if (ranges != null) {
            for (AnswerRange range : ranges) {
                if (range.start >= last && range.end > range.start && range.end <= this.content.length()) {
                    this.ranges.add(range);
                    this.answers.add("");
                    last = range.end;
                }
            }
        }
        render();
    }

    /**
     * For type 2 an answer may hold at most max characters and must hold at least min (a limit of
     * 0 or less means none).
     */
    public void setType(int type, int max, int min) {
        this.type = type;
        this.max = max;
        this.min = min;
    }

    public void fillAnswer(String answer, int index) {
        if (index >= 0 && index < answers.size()) {
            answers.set(index, answer != null ? answer : "");
            render();
        }
    }

    /**
     * @return one entry per blank, "" for a blank not filled yet
     */
    public List<String> getAnswerList() {
        return new ArrayList<>(answers);
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        shownRanges = new int[ranges.size() * 2];
        int pos = 0;
        for (int i = 0; i < ranges.size(); i++) {
            AnswerRange range = ranges.get(i);
            text.append(content, pos, range.start);
            int start = text.length();
            String answer = answers.get(i);
            if (answer.isEmpty()) {
                text.append(content, range.start, range.end);
            } else {
                text.append(" ").append(answer).append(" ");
                text.setSpan(new ForegroundColorSpan(0xFF2196F3), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shownRanges[i * 2] = start;
            shownRanges[i * 2 + 1] = text.length();
            pos = range.end;
        }
        text.append(content, pos, content.length());
        setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedBlank = blankAt(event.getX(), event.getY());
                return pressedBlank >= 0;
            case MotionEvent.ACTION_UP:
                if (pressedBlank >= 0 && blankAt(event.getX(), event.getY()) == pressedBlank) {
                    showInput(pressedBlank);
                }
                pressedBlank = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedBlank = -1;
                return true;
        }
        return pressedBlank >= 0;
    }

    private int blankAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }
        int line = layout.getLineForVertical((int) (y - getTotalPaddingTop() + getScrollY()));
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        for (int i = 0; i < shownRanges.length / 2; i++) {
            if (offset >= shownRanges[i * 2] && offset <= shownRanges[i * 2 + 1]) {
                return i;
            }
        }
        return -1;
    }

    private void showInput(final int index) {
        final boolean limited = type == TYPE_LIMITED;
        final EditText input = new EditText(getContext());
        input.setSingleLine(true);
        if (limited && max > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        input.setText(answers.get(index));
        input.setSelection(input.getText().length());
        String title = limited && min > 0 ? "请填写（至少" + min + "个字）" : "请填写";
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String answer = input.getText().toString().trim();
                        if (limited && min > 0 && !answer.isEmpty() && answer.length() < min) {
                            Toast.makeText(getContext(), "至少填写" + min + "个字", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        fillAnswer(answer, index);
                    }
                })
                .show();
    }
}
