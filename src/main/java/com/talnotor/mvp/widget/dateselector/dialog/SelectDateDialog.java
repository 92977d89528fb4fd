/*
 * Bottom dialog with year, month and day wheels and cancel and confirm buttons that report through
 * OnClickListener. The constructor builds everything once: it fills the year and month wheels,
 * selects today, and fills the day wheel for that month before selecting today's day. A user
 * change of year or month refills the day wheel. Confirm turns the three wheel positions back into
 * numbers and a timestamp, and a callback returning true keeps the dialog open.
 */
package com.talnotor.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talnotor.mvp.R;
import com.talnotor.mvp.widget.dateselector.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheel picker. It starts on today; years run from 1900 to this year and the
 * day wheel follows the length of the chosen month.
 */
public class SelectDateDialog extends BaseDialog {

    /**
     * Year wheel index i stands for year FIRST_YEAR + i, so index and year convert by adding or
     * subtracting this.
     */
    private static final int FIRST_YEAR = 1900;

    private WheelView yearWheel, monthWheel, dayWheel;
    private View dialogView;
    private OnClickListener onClickListener;

    public SelectDateDialog(Context mContext, OnClickListener onClickListener) {
        this.context = mContext;
        this.onClickListener = onClickListener;
        create();
    }

    private void create() {
        // dialog is null only on the first call, so the views are built once.
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);
            yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
            monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
            dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);

            Calendar today = Calendar.getInstance();
            List<String> years = new ArrayList<>();
            for (int y = FIRST_YEAR; y <= today.get(Calendar.YEAR); y++) {
                years.add(y + "年");
            }
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            yearWheel.setWheelItemList(years);
            // The last index, this year minus 1900, is this year.
            yearWheel.setCurrentItem(today.get(Calendar.YEAR) - FIRST_YEAR);
            monthWheel.setWheelItemList(months);
            // Calendar months are 0-based, so they equal the month wheel's index.
            monthWheel.setCurrentItem(today.get(Calendar.MONTH));
            // Days are filled before today's day is selected: setCurrentItem clamps to the list,
            // so on the still empty wheel it would fall back to index 0.
            updateDays();
            dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

            // Wheels report only after a user scroll settles, so the day wheel follows user
            // changes while the code-set positions above do not trigger it.
            WheelView.SelectListener daysFollow = new WheelView.SelectListener() {
                @Override
                public void onSelect(int index, String item) {
                    updateDays();
                }
            };
            yearWheel.setOnSelectListener(daysFollow);
            monthWheel.setOnSelectListener(daysFollow);

            Button cancelBt = (Button) dialogView.findViewById(R.id.select_date_cancel);
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true from the listener keeps the dialog open
                    if (onClickListener == null || !onClickListener.onCancel()) {
                        dialog.dismiss();
                    }
                }
            });

            Button sureBt = (Button) dialogView.findViewById(R.id.select_date_sure);
            sureBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mm stays 0-based for Calendar.set and the listener, while dd turns the index
                    // back into a day number.
                    int yyyy = FIRST_YEAR + yearWheel.getCurrentItem();
                    int mm = monthWheel.getCurrentItem();
                    int dd = dayWheel.getCurrentItem() + 1;
                    Calendar date = Calendar.getInstance();
                    // clear() zeroes the time fields, so the timestamp is midnight of that day in
                    // the default time zone.
                    date.clear();
                    date.set(yyyy, mm, dd);
                    if (onClickListener == null || !onClickListener.onSure(yyyy, mm, dd, date.getTimeInMillis())) {
                        dialog.dismiss();
                    }
                }
            });

            // The content view is set after initDialog, in BaseDialog's order.
            dialog = new Dialog(context, R.style.quick_dialog);
            initDialog();
            dialog.setContentView(dialogView);
        }
    }

    /**
     * Refills the day wheel for the chosen year and month; the day is kept when it still exists.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // Day 1 of the chosen month, so getActualMaximum gives its length, e.g. 29 for February of
        // a leap year and 28 otherwise.
        month.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) {
            days.add(d + "日");
        }
        // A day index past the new end moves to the last day, e.g. day 31 becomes 30 on switching
        // to a 30-day month.
        dayWheel.setWheelItemList(days);
    }

    public interface OnClickListener {
        /**
         * @param mm       month, 0-based
         * @param dateLong midnight of the chosen day, in milliseconds
         * @return true keeps the dialog open, false dismisses it
         */
        boolean onSure(int yyyy, int mm, int dd, long dateLong);

        /**
         * @return true keeps the dialog open, false dismisses it
         */
        boolean onCancel();
    }
}
