/*
 * Holds the paging state that the recycler fragment view reads: loadData runs at the end of
 * initView and, through reloadData, on each pull; loadMore gets the adapter's item count.
 */
package com.talnotor.mvp.base.recycler;

import com.talnotor.mvp.base.presenter.FragmentPresenter;

public abstract class PullToRefreshRecyclerFragmentPresenter<V extends PullToRefreshRecyclerFragmentView>
        extends FragmentPresenter<V> {

    /**
     * While this is false, the view's scroll listener skips loadMore.
     */
    protected boolean hasMoreData = true;

    public boolean hasMoreData() {
        return hasMoreData;
    }

    /**
     * 子类复写此方法获取初始化数据，已经更新到View
     */
    public abstract void loadData();

    /**
     * 加载更多数据
     */
    public abstract void loadMore(int totalItemCount);

    public void reloadData() {
        loadData();
    }
}
