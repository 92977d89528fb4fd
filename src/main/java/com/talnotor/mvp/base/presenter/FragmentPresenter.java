package com.talnotor.mvp.base.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talnotor.mvp.base.view.fragment.FragmentView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a FragmentView. view is set by attachView before the fragment's initView and
 * cleared in onDestroy.
 */
public abstract class FragmentPresenter<V extends FragmentView> {
    protected V view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Called once after initView with the fragment's arguments.
     */
    public void initData(@Nullable Bundle arguments) {
    }

    public void onResume() {
    }

    /**
     * Unsubscribes every added subscription and detaches the view.
     */
    public void onDestroy() {
        subscriptions.unsubscribe();
        view = null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
