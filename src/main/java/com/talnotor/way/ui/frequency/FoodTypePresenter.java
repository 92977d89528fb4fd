/*
 * Saves the food type selection as a single answer row and then notifies other screens over the
 * RxBus event bus. commit builds the row and writes it through the database helper on an io
 * thread. On the main thread it then hides the view's progress and posts a back event and a done
 * event. On error it hides the progress and logs the throwable.
 */
package com.talnotor.way.ui.frequency;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.AnserEntity;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FoodTypePresenter extends PullToRefreshRecyclerFragmentPresenter<FoodTypeFragment> {

  DatabaseHelper databaseHelper;

  @Inject
  FoodTypePresenter(DatabaseHelper databaseHelper) {
    this.databaseHelper = databaseHelper;
  }

  @Override
  public void loadMore(int totalItemCount) {
  }

  @Override
  public void loadData() {

  }

  public void commit(String catelog) {
    addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
      @Override
      public void call(Subscriber<? super String> subscriber) {
        // Skips the database write entirely if the subscriber is already gone.
        if (subscriber.isUnsubscribed()) {
          return;
        }
        List<AnserEntity> anserEntities = new ArrayList<AnserEntity>();
        AnserEntity answer = new AnserEntity();
        // pId and answer are fixed at 0; only catelog varies with the argument, and type tags the
        // row with the QuestionType.SWPLFZY constant.
        answer.pId = 0;
        answer.answer = 0;
        answer.catelog = catelog;
        answer.type = QuestionType.SWPLFZY;
        anserEntities.add(answer);
        databaseHelper.addAnswerLst(anserEntities);
        // The emitted empty string carries no data; the success callback uses it only as a signal.
        subscriber.onNext("");
        subscriber.onCompleted();
      }
    }).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(dailyData -> {
        view.hideAppProgress();
        Catalog data = new Catalog();
        data.type = Catalog.TYPE_SWZY;
        // The back event carries a Catalog of type TYPE_SWZY, while the done event below carries a
        // plain new Catalog.
        RxBus.get().post("BACK_EVENT_TAG", data);
        RxBus.get().post("DONE_EVENT_TAG", new Catalog());
      }, throwable -> {
        // Progress is hidden on the error path too, so the view does not stay busy after a failed
        // write.
        view.hideAppProgress();
        Timber.e("throwable = " + throwable.toString());
      }));
  }

}
