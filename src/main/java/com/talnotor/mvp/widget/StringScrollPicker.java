package com.talnotor.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnotor.mvp.widget.dateselector.view.WheelView;

import java.util.List;

/**
 * Scroll picker over a list of strings; the wheel's current item is the selection.
 */
public class StringScrollPicker extends WheelView {

    public StringScrollPicker(Context context) {
        super(context);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new list starts at its first item; null shows nothing.
     */
    public void setData(List<String> data) {
        setWheelItemList(data);
        setCurrentItem(0);
    }

    public int getSelectedPosition() {
        return getCurrentItem();
    }

    /**
     * @return the selected string, or "" when the list is empty
     */
    public String getSelectedItem() {
        return getCurrentItemStr();
    }
}
