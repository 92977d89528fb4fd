/*
 * Keeps the set of Food items currently selected in a FoodFragment and reports each change back to
 * that fragment.
 */
package com.talnotor.way.ui.daily;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentPresenter;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.entity.daily.Food;

import java.util.HashSet;

import javax.inject.Inject;

public class FoodPresenter extends PullToRefreshRecyclerFragmentPresenter<FoodFragment> {

    public final static String TYPE = "type";

    /**
     * Membership relies on Food's equals and hashCode, and the same set object is passed on every
     * callback.
     */
    HashSet<Food> foods = new HashSet<>();

    APIInvestion apiInvestion;

    @Inject
    FoodPresenter(APIInvestion apiInvestion) {
        this.apiInvestion = apiInvestion;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadMore(int page) {

    }

    public void selectChange(Food item) {
        // Adding an item already present, or removing one that is absent, leaves the set
        // unchanged, but the view is still called back.
        if (item.isSelect)
            foods.add(item);
        else
            foods.remove(item);

        view.callback(foods, item);
    }
}
