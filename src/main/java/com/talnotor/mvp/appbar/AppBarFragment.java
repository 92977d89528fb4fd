/*
 * Toolbar fragment with a title, optional back navigation, a menu and a visibility setting,
 * configured by chained setters that may run before or after the views are bound. setTitle and
 * setVisible write straight to the views once they exist, and before that they store the value for
 * initView to apply. The listeners, menu and background are read only in initView. The type and a
 * fallback title come from the arguments bundle built by getStartParams.
 */
package com.talnotor.mvp.appbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.view.fragment.FragmentView;

public class AppBarFragment extends FragmentView<AppBarPresenter> {
    public static final int TYPE_MAIN_FRAGMENT = 0;
    public static final int TYPE_SECOND_FRAGMENT = 1;
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TITLE = "key_title";
    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView titleView;
    private String title;
    private int visibility = View.VISIBLE;
    /**
     * -1 leaves the layout's background unchanged. Any other value is used as a drawable resource
     * id.
     */
    private int backGroundColor = -1;
    private int menuResId;
    private Toolbar.OnMenuItemClickListener menuItemClickListener;
    private View.OnClickListener onNavigationClickListener;
    private View.OnClickListener onTitleClickListener;


    /**
     * These arguments must be attached before the view initializes. initView calls
     * getArguments().getInt directly, so a fragment with no arguments fails there.
     */
    public static Bundle getStartParams(int type, String title) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TITLE, title);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_actionbar;
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // If the bundle has no type, TYPE_MAIN_FRAGMENT is used, which adds no back icon.
        int type = getArguments().getInt(KEY_TYPE, TYPE_MAIN_FRAGMENT);
        initView(type);
        if (backGroundColor != -1) {
            toolbar.setBackgroundResource(backGroundColor);
        }
    }

    private void initView(int type) {
        switch (type) {
            case TYPE_SECOND_FRAGMENT:
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener(onNavigationClickListener);
                break;
        }
        // A title stored before binding wins over the argument. For example, setTitle("A") called
        // early stores "A", so the argument title is ignored. With no stored title, the argument's
        // title is used.
        if (TextUtils.isEmpty(title)) {
            title = getArguments().getString(KEY_TITLE);
        }
        // titleView is bound by now, so this call sets the text instead of storing it.
        setTitle(title);
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
        if (onTitleClickListener != null) {
            titleView.setOnClickListener(onTitleClickListener);
        }
        // mainView comes from FragmentView. This applies the visibility that setVisible stored
        // before binding, or VISIBLE by default.
        mainView.setVisibility(visibility);
    }

    public AppBarFragment setNavigationOnClickListener(View.OnClickListener onClickListener) {
        this.onNavigationClickListener = onClickListener;
        return this;
    }

    /**
     * Once bound, the text goes straight to the view and the title field is left unchanged.
     */
    public AppBarFragment setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            this.title = title;
        }
        return this;
    }

    public AppBarFragment setVisible(int visible) {
        if (mainView != null) {
            mainView.setVisibility(visible);
        } else {
            this.visibility = visible;
        }
        return this;
    }


    /**
     * Unlike setTitle, this does nothing when called before binding and stores nothing for later.
     */
    public AppBarFragment setNavigationIcon(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
        }
        return this;
    }

    public AppBarFragment setOnTitleClickListener(View.OnClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
        return this;
    }

    /**
     * Takes effect only if set before initView runs, since the menu is inflated only there.
     */
    public AppBarFragment setMenuResId(int menuResId) {
        this.menuResId = menuResId;
        return this;
    }

    public AppBarFragment setOnMenuClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained. It is read only in initView.
     */
    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }
}
