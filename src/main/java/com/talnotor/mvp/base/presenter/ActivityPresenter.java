package com.talnotor.mvp.base.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talnotor.mvp.base.view.activity.ActivityView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of an ActivityView. view is set by attachView before onCreate and cleared in
 * onDestroy, so callbacks that may run later must test it for null.
 */
public abstract class ActivityPresenter<V extends ActivityView> {
    protected V view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Runs after the activity's views are bound and this presenter is attached.
     */
    public void onCreate(@Nullable Bundle savedState) {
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
