/*
 * Builds an app bar with a center title and a right-hand title, each inflated from its own layout.
 * Text set before inflation is held in cStr or rStr and applied when the view is created. Once a
 * view exists, the setters write straight to it and leave the stored string unchanged.
 */
package com.talnotor.way.ui.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.way.R;

public class TwoTitleBarBuilder extends AppBarBuilder {

    TextView cTitle;
    TextView rTitle;
    String cStr;
    String rStr;

    @Override
    protected View getCenterSpace(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.bar_title, null);
        cTitle = (TextView) v.findViewById(R.id.title);
        setcTitle(cStr);
        return v;
    }

    @Override
    protected View getRightSpace(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.bar_right_title, null);
        rTitle = (TextView) v.findViewById(R.id.title);
        setrTitle(rStr);
        return v;
    }

    /**
     * After inflation the new text is not copied into cStr, so cStr keeps only the last value set
     * before the view existed.
     */
    public void setcTitle(String cTitle) {
        if (this.cTitle != null) {
            this.cTitle.setText(cTitle);
            return;
        }
        cStr = cTitle;
    }

    public void setrTitle(String rTitle) {
        if (this.rTitle != null) {
            this.rTitle.setText(rTitle);
            return;
        }
        rStr = rTitle;
    }

    /**
     * Returns null until getCenterSpace has run.
     */
    public TextView getcTitle() {
        return cTitle;
    }

    public TextView getrTitle() {
        return rTitle;
    }
}
