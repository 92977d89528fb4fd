package com.talnotor.mvp.base.view.pulltorefresh;

import android.os.Bundle;
import android.view.View;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.base.view.activity.ActivityView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Activity whose layout holds a PtrFrameLayout with id ptr_frame. initView runs at the end of
 * onCreate. Pull modes: 0 pull-to-refresh, 1 pull-to-refresh plus load more at the list end,
 * 2 no pull-to-refresh.
 *
 * @param <P> presenter
 */
public abstract class PullToRefreshActivityView<P extends ActivityPresenter> extends ActivityView<P>
        implements PtrHandler {

    private PtrFrameLayout ptrFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected int getPullMode() {
        return 0;
    }

    protected void initView() {
        if (ptrFrameLayout == null) {
            View view = findViewById(R.id.ptr_frame);
            if (view instanceof PtrFrameLayout) {
                ptrFrameLayout = (PtrFrameLayout) view;
                ptrFrameLayout.setPtrHandler(this);
            }
        }
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return getPullMode() != 2 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
