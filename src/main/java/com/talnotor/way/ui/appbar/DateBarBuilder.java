/*
 * Builds an app bar that shows a date text between previous and next arrow images, with nothing on
 * the right. The date and the arrow listeners may be set before or after the views are inflated.
 * Each setter stores its value and applies it whenever the view exists, and getCenterSpace replays
 * the stored values straight after inflation.
 */
package com.talnotor.way.ui.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.way.R;

public class DateBarBuilder extends AppBarBuilder {

    TextView title;
    ImageView proDay;
    ImageView nextDay;
    String date;

    View.OnClickListener nextClick;
    View.OnClickListener proClick;

    @Override
    protected View getCenterSpace(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.date_bar, null);
        title = (TextView) v.findViewById(R.id.date);
        proDay = (ImageView) v.findViewById(R.id.pro_day);
        nextDay = (ImageView) v.findViewById(R.id.next_day);
        // Replays values set before inflation; if a setter was never called, null is passed on.
        setDate(date);
        setNextClick(nextClick);
        setProClick(proClick);
        return v;
    }

    @Override
    protected View getRightSpace(LayoutInflater inflater) {
        // Returns null, so this bar supplies no right-side view.
        return null;
    }

    /**
     * Returns this so calls can be chained; title stays null until getCenterSpace has inflated the
     * layout.
     */
    public DateBarBuilder setDate(String date) {
        this.date = date;
        if (title != null){
            title.setText(date);
        }
        return this;
    }

    /**
     * The listener is stored even when proDay is null, so it is attached later in getCenterSpace.
     */
    public DateBarBuilder setProClick(View.OnClickListener onClickListener) {
        proClick = onClickListener;
        if (proDay != null) {
            proDay.setOnClickListener(onClickListener);
        }
        return this;
    }

    public DateBarBuilder setNextClick(View.OnClickListener onClickListener) {
        nextClick = onClickListener;
        if (nextDay != null) {
            nextDay.setOnClickListener(onClickListener);
        }
        return this;
    }
}
