/*
 * Fragment that hosts the app bar layout and hands its setup to an AppBarBuilder. Once the views
 * are bound, the builder fills the toolbar and the center and right containers. Without a builder
 * the layout stays as inflated.
 */
package com.talnotor.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.view.fragment.FragmentView;

public class TransAppBarFragment extends FragmentView<AppBarPresenter> {
    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;
    @BindView(R.id.center_space)
    protected LinearLayout centerSpace;
    @BindView(R.id.right_space)
    protected LinearLayout rightSpace;
    AppBarBuilder appBarBuilder;

    public void setAppBarBuilder(AppBarBuilder appBarBuilder) {
        this.appBarBuilder = appBarBuilder;
    }

    @Override
    protected void injectComponent() {

        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_appbar;
    }

    @Override
    protected void initView() {
        // The builder must be set before initView. Setting it afterwards has no visible effect,
        // since it is not read again.
        if (appBarBuilder != null) {
            appBarBuilder.initView(toolbar, centerSpace, rightSpace);
        }
    }


}
