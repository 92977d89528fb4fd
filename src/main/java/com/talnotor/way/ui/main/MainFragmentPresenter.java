/*
 * Drives the main screen: on resume it pushes the locally stored survey completion flags, the
 * dinner blog day count and the current user to the view, and it sends three kinds of request
 * through apiInvestion. Every request is subscribed on the io scheduler, observed on the Android
 * main thread and registered with addSubscription. getHealthStatus does not write storage itself;
 * it reports each health survey's state, then a combined state, as investion_done events on RxBus.
 * canGoto gates navigation on login and on the combined health survey status, while the food
 * lookups feed the view or open a detail screen.
 */
package com.talnotor.way.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.FragmentPresenter;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.daily.GetAutoComplete;
import com.talnotor.service.entity.food.FoodDetial;
import com.talnotor.service.entity.report.GetHealthList;
import com.talnotor.service.entity.report.HealthInvestionState;
import com.talnotor.way.Constants;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class MainFragmentPresenter extends FragmentPresenter<MianFragment>{

    LocalPersistent localPersistent;
    APIInvestion apiInvestion;

    @Inject
    MainFragmentPresenter(LocalPersistent localPersistent, APIInvestion apiInvestion) {
        this.localPersistent = localPersistent;
        this.apiInvestion = apiInvestion;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each survey flag is true only when its stored status is exactly 1, so any other stored
        // value, e.g. 0, shows as not done.
        view.showData(localPersistent.getInvestionStatus(Constants.QuestionType.HEALTH_ALL)==1,localPersistent.getInvestionStatus(Constants.QuestionType.SWPLFRM)==1,localPersistent.getInvestionStatus(Constants.QuestionType.SWPLFZY)==1,localPersistent.getDinnerBlogDays());
        // Login state is read again on every resume, so a login or logout made elsewhere shows
        // once this fragment returns; null tells the view there is no user.
        if(localPersistent.hasLogin()){
            view.showUser(localPersistent.getUser());
        }else{
            view.showUser(null);
        }
    }

    @Override
    public void initData(@Nullable Bundle arguments) {
        super.initData(arguments);
        // The health status request is sent only when logged in, and only from initData, not on
        // every resume.
        if(localPersistent.hasLogin())
            getHealthStatus();
    }

    /**
     * Returns true when navigation may go on. When not logged in it opens the login screen and
     * returns false whatever isHealth is. When logged in with isHealth false, the combined health
     * status must be 1: e.g. a stored 0 shows a tip and returns false. With isHealth true the
     * health check is skipped.
     */
    boolean canGoto(boolean isHealth){
        if(!localPersistent.hasLogin()){
            LoginActivity.startActivity(view.getContext());
            return false;
        }else if(!isHealth&&localPersistent.getInvestionStatus(Constants.QuestionType.HEALTH_ALL)!=1) {
            view.showTips("请先完成健康调查");
            return false;
        }else{
            return true;
        }
    }

    /**
     * An empty or null name returns at once, without any request.
     */
    public void getFoodDetial(int id,String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        addSubscription(apiInvestion.getFoodDetial(id,name).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<APIResponse<FoodDetial>>() {
                    @Override
                    public void call(APIResponse<FoodDetial> data) {
                        view.hideAppProgress();
                        // A response without data or without a name counts as no result, so the
                        // detail screen only ever gets an object that has a name.
                        if (data.data!=null&&data.data.name!=null) {
                            FoodDetialActivity.startActivity(view.getContext(),data.data);
                        }else{
                            view.showTips("未搜索到结果");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideAppProgress();
                        // Server errors show their own message; any other failure falls back to
                        // the same no-result tip as an empty response.
                        if (throwable instanceof APIException) {
                            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                        }else{
                            view.showTips("未搜索到结果");
                        }
                        Timber.e(throwable, "login error !");
                    }
                }));
    }

    public void getHealthStatus() {
        addSubscription(apiInvestion.getHealthList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<APIResponse<GetHealthList>>() {
                    @Override
                    public void call(APIResponse<GetHealthList> data) {
                        view.hideAppProgress();
                        // With no data or no list nothing is posted at all, so listeners keep
                        // whatever state they had.
                        if (data.data!=null&&data.data.list != null) {
                            boolean isAll = true;
                            for (HealthInvestionState healthInvestionState : data.data.list) {
                                // Entries whose id isHealth rejects are skipped and have no effect
                                // on the combined flag.
                                if(Constants.QuestionType.isHealth(healthInvestionState.id)){
                                    InvestionStatus investionStatus = new InvestionStatus();
                                    investionStatus.setType(healthInvestionState.id);
                                    investionStatus.setStatus(healthInvestionState.complete);
                                    // Only a complete value of 0 clears isAll; any other value
                                    // counts as done. E.g. two health entries with complete 1 and
                                    // 0 post two events, then HEALTH_ALL with 0.
                                    if(healthInvestionState.complete==0){
                                        isAll = false;
                                    }
                                    RxBus.get().post("investion_done", investionStatus);
                                }

                            }
                            // type 30 carries the combined status of all health surveys
                            InvestionStatus investionStatus = new InvestionStatus();
                            investionStatus.setType(Constants.QuestionType.HEALTH_ALL);
                            // An empty list leaves isAll true, so the combined event then reports
                            // 1.
                            investionStatus.setStatus(isAll?1:0);
                            RxBus.get().post("investion_done", investionStatus);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideAppProgress();
                        // Only APIException messages reach the user; other failures are just
                        // logged and no event is posted.
                        if (throwable instanceof APIException) {
                            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                        }
                        Timber.e(throwable, "login error !");
                    }
                }));
    }

    /**
     * Always hands the view a non-empty list to show for the typed text.
     */
    public void getAutoCompleteList(String name) {
        addSubscription(apiInvestion.getAutoComplete(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<APIResponse<GetAutoComplete>>() {
            @Override
            public void call(APIResponse<GetAutoComplete> data) {
                GetAutoComplete getAutoComplete = data.data;

                // A null or empty result is replaced by a one-entry list holding a placeholder
                // Food marked with id -1.
                if (getAutoComplete!=null&&getAutoComplete.list!=null&&!getAutoComplete.list.isEmpty()) {
                    view.showAutoCompleteList(getAutoComplete.list);
                }else{
                    Food  food=new Food();
                    food.id=-1;
                    food.name="无相关食物";
                    List<Food>  list=new ArrayList<>();
                    list.add(food);
                    view.showAutoCompleteList(list);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideAppProgress();
                if (throwable instanceof APIException) {
                    view.showTips(String.valueOf(((APIException) throwable).getMsg()));
                }
                Timber.e(throwable, "login error !");
            }
        }));
    }
}
