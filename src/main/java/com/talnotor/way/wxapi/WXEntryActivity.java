package com.talnotor.way.wxapi;

import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

/**
 * The view of this package's presenter and injector. The manifest sends WeChat's answer to
 * com.pridelia.pridelia.wxapi.WXEntryActivity, so this screen is never started.
 */
public class WXEntryActivity extends ActivityView<WXEntryActivityPresenter> {

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
