/*
 * Ties a fragment's lifecycle to its presenter: onCreate injects, the first onCreateView sets up
 * the view and its data, and onDestroy releases the presenter. Three sources (resume, show/hide
 * and the pager's visible hint) all report visibility through onUserVisible, each guarded so it
 * fires only once the views exist. Tips and the progress dialog go to the host when it is an
 * ActivityView.
 */
package com.talnotor.mvp.base.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talnotor.mvp.MVPApplication;
import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.mvp.injection.components.FragmentComponent;

import javax.inject.Inject;

/**
 * Base fragment: injects in onCreate; the first onCreateView inflates and binds mainView,
 * attaches the presenter, then runs initView and presenter.initData(getArguments()). mainView is
 * kept, so initView runs once per fragment instance.
 *
 * @param <P> presenter
 */
public abstract class FragmentView<P extends FragmentPresenter> extends Fragment {
    /**
     * The presenter must be set by injectComponent in onCreate, because the first onCreateView
     * calls attachView on it.
     */
    @Inject
    protected P presenter;

    /**
     * This view is inflated once and kept after the fragment's view is destroyed. Being non-null
     * means initView has already run, and isActive relies on that.
     */
    protected View mainView;

    private FragmentComponent fragmentComponent;

    protected abstract int getLayoutId();

    protected abstract void injectComponent();

    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, so the presenter exists when the view is first
        // built.
        injectComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mainView == null) {
            // The view is not attached here (false); the fragment manager adds the returned view
            // to the container.
            mainView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mainView);
            presenter.attachView(this);
            initView();
            // initData runs after initView, so the presenter can rely on the views being set up.
            presenter.initData(getArguments());
        } else if (mainView.getParent() instanceof ViewGroup) {
            // A kept view still sits in the old container; it must leave before it is reused.
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // On resume, visibility is reported only when the fragment is not hidden and its hint says
        // visible, e.g. the current page of a pager.
        if (!isHidden() && getUserVisibleHint()) {
            onUserVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show before the views exist is ignored.
        if (isActive()) {
            onUserVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the hint before the fragment is attached or resumed. In that case
        // nothing is reported here, and onResume reports it later; e.g. when swiping, a resumed
        // page gets onUserVisible(true) and the page it leaves gets false.
        if (isActive() && isResumed()) {
            onUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        // presenter stays null if injectComponent did not set it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Called when the fragment is shown to or hidden from the user (resume, show/hide, pager).
     */
    protected void onUserVisible(boolean isVisibleToUser) {
    }

    /**
     * True while the fragment is added and its views exist.
     */
    public boolean isActive() {
        return isAdded() && mainView != null;
    }

    protected FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            // This needs an attached activity; the component is built once and cached per fragment
            // instance.
            fragmentComponent = ((MVPApplication) getActivity().getApplication()).getFragmentComponent(this);
        }
        return fragmentComponent;
    }

    public void showTips(String msg) {
        FragmentActivity activity = getActivity();
        // A host ActivityView shows the text in a snackbar, any other host gets a toast, and a
        // detached fragment shows nothing.
        if (activity instanceof ActivityView) {
            ((ActivityView) activity).showTips(msg);
        } else if (activity != null) {
            toast(msg);
        }
    }

    public void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showAppProgress() {
        // The progress dialog belongs to the host activity; with any other host this does nothing.
        if (getActivity() instanceof ActivityView) {
            ((ActivityView) getActivity()).showAppProgress();
        }
    }

    public void hideAppProgress() {
        if (getActivity() instanceof ActivityView) {
            ((ActivityView) getActivity()).hideAppProgress();
        }
    }
}
