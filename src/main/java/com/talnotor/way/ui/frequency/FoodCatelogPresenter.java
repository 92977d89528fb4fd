/*
 * Drives the food-category list screen of the SWPLFZY questionnaire: it loads food sets from the
 * API, reads the already answered categories from the local database, and enables commit only when
 * the category count reaches the food-set count. The two loads run on the io scheduler and deliver
 * to the main thread in either order, so each callback recomputes the commit state from the shared
 * fields foodSets and catelogs. commit() turns the stored answers into API answers, uploads them,
 * clears the local answers and posts completion on RxBus. deleteAnswers() clears them without
 * uploading and posts a reset.
 */
package com.talnotor.way.ui.frequency;

import android.text.TextUtils;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.service.entity.question.Answer;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.AnserEntity;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.dialog.InvestionTypeDialog;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FoodCatelogPresenter extends PullToRefreshRecyclerFragmentPresenter<FoodCatelogFragment> {
    APIInvestion apiInvestion;
    DatabaseHelper databaseHelper;
    CacheManager cacheManager;
    LocalPersistent localPersistent;
    /**
     * Category names read from the database; null before the first read and after commit or
     * delete. Written on the io scheduler while the callbacks read it on the main thread.
     */
    List<String> catelogs;
    /**
     * Food sets from the last successful getFoods call; stays null until then, which keeps commit
     * disabled in every check below.
     */
    List<FoodSet> foodSets;
    InvestionTypeDialog investionTypeDialog;

    /**
     * Only stores the four collaborators; no work starts until loadData or onResume is called.
     */
    @Inject
    FoodCatelogPresenter(APIInvestion api, DatabaseHelper databaseHelper, CacheManager cacheManager, LocalPersistent localPersistent) {
        this.apiInvestion = api;
        this.databaseHelper = databaseHelper;
        this.cacheManager = cacheManager;
        this.localPersistent = localPersistent;
    }

    @Override
    public void loadData() {
        getFoodLst();
    }

    @Override
    public void loadMore(int totalItemCount) {

    }

    void getFoodLst() {
        // Network work runs on the io scheduler and the result is handled on the main thread; in
        // RxJava 1 the placement of subscribeOn after observeOn does not change that.
        addSubscription(apiInvestion.getFoods(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        ret -> {
                            view.hideAppProgress();
                            view.showDate(ret.data.list);
                            // foodSets must be stored before the check below, which compares the
                            // category count against it.
                            foodSets = ret.data.list;
                            // Commit is enabled once there are as many categories as food sets, as
                            // on resume. For example, 5 categories for 5 sets enables it and 4 of 5
                            // does not.
                            if (foodSets != null && catelogs != null && catelogs.size() >= foodSets.size()) {
                                view.showComit(true);
                            } else {
                                view.showComit(false);
                            }
                        }, throwable -> {
                            view.hideAppProgress();
                            // An APIException carries a server message, which is shown as is; any
                            // other error gets a fixed network-failure tip.
                            if ((throwable instanceof APIException)) {
                                view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                            } else {
                                view.showTips("网络链接失败，请检查下网络设置！");
                            }
                            Timber.e(throwable, "login error !");
                        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the answered categories on each resume so the redrawn list and the commit
        // button follow the database.
        getCommitCatelogLst();

        if (localPersistent.getInvestionStatus(QuestionType.SWPLFZY) == 1) {
        }
    }

    void getCommitCatelogLst() {
        // Reads the categories off the main thread; the isUnsubscribed check skips the database
        // read once the subscription has been dropped.
        addSubscription(Observable.create(new Observable.OnSubscribe<List<String>>() {
                            @Override
                            public void call(Subscriber<? super List<String>> subscriber) {
                                if (!subscriber.isUnsubscribed()) {
                                    // Kept in the shared field as well as emitted, so later
                                    // isCommit calls and commit checks use this list.
                                    catelogs = databaseHelper.getCatelogLst();
                                    subscriber.onNext(catelogs);
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                ret -> {
                                    view.hideAppProgress();
                                    view.reflash();
                                    // Same rule as the food-list callback: a null result, or
                                    // foodSets not yet loaded, disables commit.
                                    if (foodSets != null && ret != null && ret.size() >= foodSets.size()) {
                                        view.showComit(true);
                                    } else {
                                        view.showComit(false);
                                    }
                                }, throwable -> {
                                    view.hideAppProgress();
                                    Timber.e("throwable = " + throwable.toString());
                                }));
    }

    /**
     * Marks the item as committed when its category is among the stored category names and returns
     * that flag. For example, categories [A, B] mark an item in B and clear one in C. With no
     * stored categories, null or empty, the flag is reset to false.
     */
    public boolean isCommit(FoodSet item) {
        if (catelogs != null && catelogs.size() > 0) {
            item.isCommited = catelogs.contains(item.category);
            return item.isCommited;
        }

        item.isCommited = false;
        return false;
    }

    /**
     * Runs four steps in sequence with concatMap, each waiting for the previous one: build answers
     * from the database, upload them, re-read the categories, then delete the local answers. Any
     * error skips the remaining steps, so local answers stay when the upload fails. The error path
     * only hides progress and logs, showing no tip.
     */
    public void commit() {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<Answer>>() {
                            @Override
                            public void call(Subscriber<? super List<Answer>> subscriber) {
                                if (!subscriber.isUnsubscribed()) {
                                    List<AnserEntity> anserEntities = databaseHelper.getAnswerLst(QuestionType.SWPLFZY);
                                    List<Answer> answers = new ArrayList<>();
                                    for (AnserEntity ae : anserEntities) {
                                        Answer answer = new Answer();
                                        answer.answer = ae.answer;
                                        answer.id = ae.pId;
                                        // Filling is stored as one comma-joined string; null or
                                        // empty leaves answer.filling null. For example "a,b"
                                        // becomes [a, b]; since split drops trailing empty
                                        // strings, "a,b," also gives two entries, while "a,,b"
                                        // keeps an empty middle one.
                                        if (!TextUtils.isEmpty(ae.filling)) {
                                            answer.filling = new ArrayList<>();
                                            String[] strs = ae.filling.split(",");
                                            for (String str : strs) {
                                                answer.filling.add(str);
                                            }
                                        }
                                        answers.add(answer);
                                    }
                                    subscriber.onNext(answers);
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .concatMap(answers -> apiInvestion.commitAnswer(QuestionType.SWPLFZY, answers))
                        .concatMap(ret -> {
                            return Observable.create(new Observable.OnSubscribe<List<String>>() {
                                @Override
                                public void call(Subscriber<? super List<String>> subscriber) {
                                    catelogs = databaseHelper.getCatelogLst();
                                    subscriber.onNext(catelogs);
                                    subscriber.onCompleted();
                                }
                            });
                        })
                        .concatMap(new Func1<List<String>, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(List<String> s) {
                                return Observable.create(new Observable.OnSubscribe<List<String>>() {
                                    @Override
                                    public void call(Subscriber<? super List<String>> subscriber) {
                                        if (!subscriber.isUnsubscribed()) {
                                            // Runs only after the upload succeeded, because an
                                            // error earlier in the chain never reaches this step.
                                            cacheManager.deleteAnserList(QuestionType.SWPLFZY);
                                            catelogs = null;
                                            subscriber.onNext(catelogs);
                                            subscriber.onCompleted();
                                        }
                                    }
                                });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                ret -> {
                                    view.hideAppProgress();
                                    view.reflash();
                                    view.showTips("已生成报告");
                                    // Commit is turned off directly because catelogs was just
                                    // cleared.
                                    view.showComit(false);

                                    // Posts status 1 for SWPLFZY under the investion_done tag,
                                    // then a new Catalog under BACK_EVENT_TAG.
                                    InvestionStatus status = new InvestionStatus();
                                    status.setType(QuestionType.SWPLFZY);
                                    status.setStatus(1);
                                    RxBus.get().post("investion_done", status);
                                    RxBus.get().post("BACK_EVENT_TAG", new Catalog());
                                }, throwable -> {
                                    view.hideAppProgress();
                                    Timber.e("throwable = " + throwable.toString());
                                }));
    }

    /**
     * Clears the stored SWPLFZY answers without uploading, then redraws and posts status 0 under
     * investion_done, the counterpart of the 1 that commit posts.
     */
    void deleteAnswers() {
        view.showAppProgress();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<String>>() {
                            @Override
                            public void call(Subscriber<? super List<String>> subscriber) {
                                if (!subscriber.isUnsubscribed()) {
                                    cacheManager.deleteAnserList(QuestionType.SWPLFZY);
                                    catelogs = null;
                                    subscriber.onNext(catelogs);
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                ret -> {
                                    view.hideAppProgress();
                                    view.reflash();
                                    // ret is always null here, because the source emits the field
                                    // it has just cleared, so this branch always disables commit.
                                    if (foodSets != null && ret != null && ret.size() >= foodSets.size()) {
                                        view.showComit(true);
                                    } else {
                                        view.showComit(false);
                                    }
                                    InvestionStatus status = new InvestionStatus();
                                    status.setType(QuestionType.SWPLFZY);
                                    status.setStatus(0);
                                    RxBus.get().post("investion_done", status);
                                }, throwable -> {
                                    view.hideAppProgress();
                                    Timber.e("throwable = " + throwable.toString());
                                }));
    }
}
