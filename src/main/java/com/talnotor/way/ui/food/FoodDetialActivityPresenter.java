/*
 * Presenter for a pull-to-refresh list screen that gets its API object through constructor
 * injection and keeps it in a package-visible field.
 */
package com.talnotor.way.ui.food;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityPresenter;
import com.talnotor.service.api.APIInvestion;

import javax.inject.Inject;

class FoodDetialActivityPresenter extends PullToRefreshRecyclerActivityPresenter<FoodDetialActivity > {

    APIInvestion apiInvestion;


    /**
     * Dagger's factory calls this constructor and passes the APIInvestion taken from its provider.
     */
    @Inject
    FoodDetialActivityPresenter(APIInvestion apiInvestion) {
        this.apiInvestion = apiInvestion;
    }


    @Override
    public void loadData() {

    }

    @Override
    public void loadMore(int totalItemCount) {

    }

}
