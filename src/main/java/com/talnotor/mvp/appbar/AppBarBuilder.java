/*
 * Configures a toolbar through chained setters. builder() then wraps this object in a
 * TransAppBarFragment, and that fragment's initView calls back into initView here with its bound
 * toolbar and two containers. Subclasses supply the center and right views. Every setting is read
 * only once, during that call, so all setters must run before the fragment's views are
 * initialized.
 */
package com.talnotor.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talnotor.mvp.R;

/**
 * 通用 AppBar
 */
public abstract class AppBarBuilder {
    public static final int TYPE_MAIN_FRAGMENT = 0;
    public static final int TYPE_SECOND_FRAGMENT = 1;
    /**
     * The value -1 means no background is set. Any other value is passed to setBackgroundResource
     * as a resource id.
     */
    private int backGroundColor = -1;
    private int type;
    private int menuResId;
    private Toolbar.OnMenuItemClickListener menuItemClickListener;
    private View.OnClickListener onNavigationClickListener;
    private View.OnClickListener onRightClickListener;


    /**
     * getCenterSpace and getRightSpace are each called twice, once for the null test and once for
     * addView. A subclass that builds a new view on every call therefore creates one view that is
     * thrown away, and the second one is the view that gets added.
     */
    protected void initView(Toolbar toolbar, LinearLayout centerSpace, LinearLayout rightSpace) {
        LayoutInflater inflater = LayoutInflater.from(centerSpace.getContext());
        if (getCenterSpace(inflater) != null) {
            centerSpace.removeAllViews();
            centerSpace.addView(getCenterSpace(inflater));
        }
        if (getRightSpace(inflater) != null) {
            rightSpace.removeAllViews();
            rightSpace.addView(getRightSpace(inflater));
            // The right click listener is attached only when a right view exists, and it goes on
            // the container rather than the inflated child.
            if (onRightClickListener != null) {
                rightSpace.setOnClickListener(onRightClickListener);
            }
        }
        // Only TYPE_SECOND_FRAGMENT gets the back icon and navigation listener. The default type 0
        // leaves navigation untouched.
        switch (type) {
            case TYPE_SECOND_FRAGMENT:
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener(onNavigationClickListener);
                break;
        }

        // The default menu id of 0 skips menu inflation and leaves the menu listener unset.
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
        if (backGroundColor != -1) {
            toolbar.setBackgroundResource(backGroundColor);
        }
    }

    protected abstract View getCenterSpace(LayoutInflater inflater);

    protected abstract View getRightSpace(LayoutInflater inflater);

    public AppBarBuilder setMenuResId(int menuResId) {
        this.menuResId = menuResId;
        return this;
    }

    public AppBarBuilder setOnMenuClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        return this;
    }

    public AppBarBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public AppBarBuilder setNavigationOnClickListener(View.OnClickListener onClickListener) {
        this.onNavigationClickListener = onClickListener;
        return this;
    }

    public AppBarBuilder setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
        return this;
    }

    public AppBarBuilder setOnRightClickListener(View.OnClickListener onClickListener) {
        this.onRightClickListener = onClickListener;
        return this;
    }

    /**
     * Each call creates a new fragment that shares this same builder, so later setter calls affect
     * every fragment built from it that has not yet run initView.
     */
    public TransAppBarFragment builder() {
        TransAppBarFragment appBarFragment = new TransAppBarFragment();
        appBarFragment.setAppBarBuilder(this);
        return appBarFragment;
    }
}
