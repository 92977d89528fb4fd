/*
 * Backs the survey catalog list. It answers done checks from LocalPersistent, and on resume it
 * offers a dialog once if the whole health survey is stored as finished. Cancelling that dialog
 * deletes the saved answers on an IO thread. Then, back on the main thread, it posts an
 * "investion_done" status of 0 for HEALTH_ALL, which the catalog fragment uses to clear every done
 * mark. loadData and loadMore are empty; the list comes from the fragment's createCatalog.
 */
package com.talnotor.way.ui.investigate;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.dialog.InvestionTypeDialog;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class InvestigateCatalogPresenter extends PullToRefreshRecyclerFragmentPresenter<InvestigateCatalogFragment> {

    LocalPersistent localPersistent;
    CacheManager cacheManager;
    InvestionTypeDialog investionTypeDialog;
    /**
     * Ensures the dialog is offered at most once per presenter instance, however many times
     * onResume runs.
     */
    boolean showDone = false;

    @Inject
    InvestigateCatalogPresenter(LocalPersistent localPersistent,
                                CacheManager cacheManager) {
        this.localPersistent = localPersistent;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: with the stored HEALTH_ALL status equal to 1, the first onResume shows the
        // dialog and sets showDone; later resumes skip it even if the status is still 1.
        if (localPersistent.getInvestionStatus(QuestionType.HEALTH_ALL) == 1 && !showDone) {
            showInvestionTypeDialog();
            showDone = true;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadMore(int page) {
    }

    public boolean isDone(int type) {
        return localPersistent.getInvestionStatus(type) == 1;
    }


    void showInvestionTypeDialog() {
        // The dialog is built on first use with the view's context and reused afterwards. onSure
        // does nothing beyond returning false.
        if (investionTypeDialog == null) {
            investionTypeDialog = new InvestionTypeDialog(view.getContext());
            investionTypeDialog.setOnClickListener(new InvestionTypeDialog.OnClickListener() {
                @Override
                public boolean onSure() {
                    return false;
                }

                @Override
                public boolean onCancel() {
                    deleteAnswers();
                    return false;
                }
            });
        }
        investionTypeDialog.show();
    }

    void deleteAnswers() {
        // The progress indicator is hidden again in both the success and the error callbacks.
        view.showAppProgress();
        // subscribeOn puts the deletion on the IO scheduler and observeOn delivers results on the
        // main thread; with RxJava this holds whichever order the two operators are written in.
        addSubscription(Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // If the subscriber has already unsubscribed, the delete is skipped and nothing is
                // emitted.
                if (!subscriber.isUnsubscribed()) {
                    cacheManager.deleteAnserList(QuestionType.HEALTH_ALL);
                    // The emitted null is only a completion signal; the success callback ignores
                    // its value.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(catelogs -> {
                    view.hideAppProgress();
                    InvestionStatus investionStatus = new InvestionStatus();
                    // A HEALTH_ALL status of 0 makes the catalog fragment clear the done flag on
                    // every entry.
                    investionStatus.setType(QuestionType.HEALTH_ALL);
                    investionStatus.setStatus(0);
                    RxBus.get().post("investion_done", investionStatus);
                }, throwable -> {
                    view.hideAppProgress();
                    // A failed delete is only logged; no event is posted, so the done marks stay
                    // as they were.
                    Timber.e("throwable = " + throwable.toString());
                })
        );
    }

}
