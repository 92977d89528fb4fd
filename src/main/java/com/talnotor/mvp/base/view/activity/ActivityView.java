package com.talnotor.mvp.base.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.talnotor.mvp.MVPApplication;
import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.injection.components.ActivityComponent;
import com.talnotor.mvp.widget.AppProgress;
import com.talnotor.mvp.widget.SnackbarWrapper;

import javax.inject.Inject;

/**
 * Base activity: sets the layout, binds views, injects and attaches the presenter, then calls
 * presenter.onCreate. Subclasses may use bound views and the presenter right after super.onCreate.
 *
 * @param <P> presenter
 */
public abstract class ActivityView<P extends ActivityPresenter> extends AppCompatActivity {
    @Inject
    protected P presenter;

    private ActivityComponent activityComponent;
    private AppProgress appProgress;
    private View tipsView;

    protected abstract int getLayoutId();

    protected abstract void injectComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        injectComponent();
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        hideAppProgress();
        // presenter is null when injection never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ((MVPApplication) getApplication()).getActivityComponent(this);
        }
        return activityComponent;
    }

    /**
     * Picks the view tips are shown on: the content root of the window.
     */
    protected void initTipsView() {
        tipsView = findViewById(android.R.id.content);
    }

    public void showTips(String msg) {
        if (tipsView == null) {
            initTipsView();
        }
        SnackbarWrapper.wrapper(tipsView, msg).show();
    }

    public void showAppProgress() {
        if (appProgress == null) {
            appProgress = AppProgress.getAppProgress(this, true, null);
        }
        if (!appProgress.isShowing() && !isFinishing()) {
            appProgress.show();
        }
    }

    public void hideAppProgress() {
        if (appProgress != null && appProgress.isShowing()) {
            appProgress.dismiss();
        }
    }
}
