/*
 * Presenter for a food-selection screen that builds category tabs from a food list and saves the
 * user's picks as diet records. On creation it reads a diet id and a meal type from the launching
 * intent, then takes the food list from the cache or, when the cache has none, fetches it from the
 * API. The view reports picked foods through selectFood and media entries through addMediaEntity,
 * which collect in foods and dinnerBlogs. addFood turns both collections into DietRecord rows on
 * an io thread, writes them through the database helper, and finishes the view on success. Food
 * detail lookups and keyword autocomplete go through the same API and deliver their results on the
 * main thread, and every subscription is registered through addSubscription.
 */
package com.talnotor.way.ui.daily;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talnotor.mvp.base.presenter.ActivityPresenter;
import com.talnotor.mvp.entity.tab.TabEntity;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.DinnerBlog;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.service.entity.daily.GetAutoComplete;
import com.talnotor.service.entity.daily.GetFoodList;
import com.talnotor.service.entity.food.FoodDetial;
import com.talnotor.way.Constants;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectFoodActivityPresenter extends ActivityPresenter<SelectFoodActivity> {
    APIInvestion apiInvestion;
    DatabaseHelper databaseHelper;

    /**
     * Diet id read in onCreate (0 when the intent lacks the extra) and copied into every saved
     * record's dietId.
     */
    long id;
    /**
     * Meal type read in onCreate (0 when absent) and written as dietType on every saved record.
     */
    int type;
    private String[] tabNames = new String[]{
            "常用",
            "主食",
            "蔬菜",
            "肉类",
            "鱼类"
    };

    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    /**
     * A set, so foods that are equal by Food's equals/hashCode are kept once and saved once.
     */
    HashSet<Food> foods = new HashSet<>();
    /**
     * Media entries in the order they were added; each becomes one extra record in addFood.
     */
    List<DinnerBlog> dinnerBlogs = new ArrayList<>();
    CacheManager cacheManager;


    /**
     * Dependencies are supplied by SelectFoodActivityPresenter_Factory.
     */
    @Inject
    SelectFoodActivityPresenter(DatabaseHelper databaseHelper, APIInvestion apiInvestion, CacheManager cacheManager) {
        this.apiInvestion = apiInvestion;
        this.databaseHelper = databaseHelper;
        this.cacheManager = cacheManager;
    }
    /**
     * Removal runs before addAll, so the given food is dropped unless fLst holds it again; for
     * example, foods {A,B} with food A and fLst {C} becomes {B,C}.
     */
    public void selectFood(HashSet<Food> fLst,Food food){
        foods.remove(food);
        foods.addAll(fLst);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.id = this.view.getIntent().getLongExtra("KEY_DIRT_ID",0);
        this.type = this.view.getIntent().getIntExtra("KEY_DIET_TYPE",0);

        // Runs after id and type are read and after super.onCreate, so the base presenter is set
        // up first.
        getFoods();
    }

    void  getFoods(){
        // A cached list is used directly with no progress shown; only a null cache triggers the
        // network request.
        if(cacheManager.getGetFoodList()==null){
            getFoodLst();
        }else {
            initData(cacheManager.getGetFoodList());
        }

    }


    void getFoodLst() {
        view.showAppProgress();
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on an io
        // thread while both callbacks run on the main thread.
        addSubscription(apiInvestion.getFoods(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe((l) -> {
                            onFoodListLoaded(l);
                        }, (throwable) -> {
                            onFoodListError(throwable);
                        })
        );
    }

    final void onFoodListLoaded(APIResponse<GetFoodList> response) {
        view.hideAppProgress();
        // A null payload only hides the progress, leaving no tabs and no tip.
        if(response.data!=null){
            initData(response.data);
        }

    }


    final void onFoodListError(Throwable throwable) {
        view.hideAppProgress();
        // API errors show the server's message; any other failure shows a fixed network message.
        if (throwable instanceof APIException) {
            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
        } else {
            view.showTips("网络链接失败，请检查下网络设置！");
        }
        Timber.e(throwable, "login error !");
    }

    private void initData(GetFoodList getFoodList){
        // Cleared first so a repeated call replaces the tabs instead of appending; two FoodSets
        // give two tabs in the same order as the list passed alongside them.
        customTabEntities.clear();
        for(FoodSet foodSet:getFoodList.list){
            CustomTabEntity customTabEntity = new TabEntity(foodSet.category,0,0);
            customTabEntities.add(customTabEntity);
        }
        view.setTabData(customTabEntities,getFoodList.list);
    }

    public void addFood(){

        view.showAppProgress();

        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // When already unsubscribed nothing is written and neither callback runs.
                if (!subscriber.isUnsubscribed()) {
                    ArrayList<DietRecord> dietRecords = new ArrayList<>();
                    Iterator<Food> foodIterator = foods.iterator();
                    while (foodIterator.hasNext()) {
                        Food info = foodIterator.next();
                        DietRecord dietRecord = new DietRecord();
                        dietRecord.setDietType(type);
                        dietRecord.setType(Constants.DietRecord.FOOD);
                        dietRecord.setRemark(info.image);
                        dietRecord.setTitle(info.name);
                        dietRecord.setFid(info.id);
                        dietRecord.setDietId(id);

                        dietRecord.setUnit(info.unitStr);
                        // The count is stored as num cast to int.
                        dietRecord.setCount((int) info.num);
                        // A null or empty unitName leaves unitLst unset; ["g","bowl"] is stored as
                        // "g,bowl".
                        if(info.unitName!=null&&info.unitName.size()>0){
                            // store the unit names as one comma-separated string
                            String units="";
                            for(int i=0;i<info.unitName.size();i++){
                                if(i!=0){
                                    units+=",";
                                }
                                units+=info.unitName.get(i);
                            }
                            dietRecord.setUnitLst(units);
                        }

                        dietRecord.setExample(info.example);
                        dietRecords.add(dietRecord);
                    }

                    // Media records keep their own type instead of the FOOD constant, use text for
                    // both title and txt, and carry no food id, unit or count.
                    Iterator<DinnerBlog> blogIterator = dinnerBlogs.iterator();
                    while (blogIterator.hasNext()) {
                        DinnerBlog info = blogIterator.next();
                        DietRecord dietRecord = new DietRecord();
                        dietRecord.setDietType(type);
                        dietRecord.setType(info.type);
                        dietRecord.setRemark(info.remark);
                        dietRecord.setTitle(info.text);
                        dietRecord.setDietId(id);
                        dietRecord.setTxt(info.text);
                        dietRecord.setImage(info.image);
                        dietRecord.setAudio(info.audio);
                        dietRecord.localAudio = info.localAudio;
                        dietRecords.add(dietRecord);
                    }

                    // All records go in one call; an exception thrown here reaches onAddFoodError
                    // through Observable.create instead of the success path.
                    databaseHelper.addFoodLst(dietRecords);
                    // The selection is cleared only once it is stored, so a failed write keeps it.
                    for (Food info : foods) {
                        info.clear();
                    }
                    // The emitted empty string only signals completion; onFoodAdded ignores it.
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFoodAdded, this::onAddFoodError));

    }

    /**
     * Closing the screen is the only success signal; no tip is shown.
     */
    final void onFoodAdded(String result) {
        view.hideAppProgress();
        view.finish();
    }

    /**
     * The screen stays open with the selection, and the user is told that nothing was saved.
     */
    final void onAddFoodError(Throwable throwable) {
        view.hideAppProgress();
        view.showTips("保存失败，请重试！");

        // Only the throwable's toString is logged, not its stack trace.
        Timber.e("throwable = " + throwable.toString());
    }

    /**
     * The view shows the new total, so adding a third entry shows 3.
     */
    public void addMediaEntity(DinnerBlog dinnerBlog) {
        this.dinnerBlogs.add(dinnerBlog);
        this.view.showMediaCount(dinnerBlogs.size());
    }

    /**
     * With a null or empty name no request is made and nothing is shown.
     */
    public void getFoodDetial(int id, String name) {
        if(!TextUtils.isEmpty(name)){
            addSubscription(apiInvestion.getFoodDetial(id, name)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe((l) -> {
                                onFoodDetialLoaded(l);
                            }, (throwable) -> {
                                onFoodDetialError(throwable);
                            })
            );
        }

    }

    final void onFoodDetialLoaded(APIResponse<FoodDetial> response) {
        view.hideAppProgress();
        // Both the payload and its list must be non-null before the detail screen opens; otherwise
        // the no-result tip appears.
        if(response.data != null && response.data.list != null){
            FoodDetialActivity.startActivity(view, response.data);
        } else {
            view.showTips("未搜索到结果");
        }

    }


    /**
     * Non-API failures show the same no-result text as an empty response.
     */
    final void onFoodDetialError(Throwable throwable) {
        view.hideAppProgress();
        if (throwable instanceof APIException) {
            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
        } else {
            view.showTips("未搜索到结果");
        }
        Timber.e(throwable, "login error !");
    }

    /**
     * The keyword is sent as given, with no empty check and no progress indicator.
     */
    public void getAutoCompleteList(String keyword) {
        addSubscription(apiInvestion.getAutoComplete(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((l) -> {
                    onAutoCompleteLoaded(l);
                }, (throwable) -> {
                    onAutoCompleteError(throwable);
                }));
    }

    final void onAutoCompleteLoaded(APIResponse<GetAutoComplete> autoCompleteData) {
        GetAutoComplete getAutoComplete = autoCompleteData.data;
        // Only a non-empty list is passed on as-is; a null payload, a null list or an empty list
        // all lead to the placeholder.
        if (getAutoComplete != null && getAutoComplete.list != null && !getAutoComplete.list.isEmpty()) {
            view.showAutoCompleteList(getAutoComplete.list);
        } else {
            // no match: show a single placeholder entry with id -1
            Food food = new Food();
            food.id = -1;
            food.name = "无相关食物";
            // The placeholder is wrapped in a one-item list so the view receives the same shape as
            // a real result.
            List<Food> foodSets = new ArrayList<>();
            foodSets.add(food);
            view.showAutoCompleteList(foodSets);
        }
    }

    /**
     * Non-API failures are only logged; the user sees no tip.
     */
    final void onAutoCompleteError(Throwable throwable) {
        view.hideAppProgress();
        if (throwable instanceof APIException) {
            view.showTips(String.valueOf(((APIException) throwable).getMsg()));
        }
        Timber.e(throwable, "login error !");
    }

}
