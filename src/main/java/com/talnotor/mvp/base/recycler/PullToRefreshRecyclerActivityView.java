package com.talnotor.mvp.base.recycler;

import android.support.v7.widget.RecyclerView;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.view.pulltorefresh.PullToRefreshActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Activity with a RecyclerView of id recycler_view inside the ptr_frame PtrFrameLayout. In pull
 * mode 1 (the default) scrolling to the end loads more while the presenter has more data.
 *
 * @param <P> presenter
 */
public abstract class PullToRefreshRecyclerActivityView<P extends PullToRefreshRecyclerActivityPresenter>
        extends PullToRefreshActivityView<P> {

    private RecyclerView recyclerView;
    private boolean isLoadingMore;

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerAdapter getAdapter();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getPullMode() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();

        // Views and adapter are set up only once, but data loads on every initView call.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(getLayoutManager());
            RecyclerAdapter adapter = getAdapter();
            recyclerView.setAdapter(adapter);
            if (getPullMode() == 1) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // Scrolled down to the end of a list longer than the screen.
                        if (dy > 0 && !view.canScrollVertically(1) && !isLoadingMore
                                && presenter.hasMoreData()) {
                            isLoadingMore = true;
                            presenter.loadMore(view.getAdapter().getItemCount());
                        }
                    }
                });
                // Any data change ends the load-more state.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        isLoadingMore = false;
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        isLoadingMore = false;
                    }
                });
            }
        }
        presenter.loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.reloadData();
    }

    /**
     * Ends the pull-to-refresh header and the load-more state.
     */
    public void showRefreshComplete() {
        isLoadingMore = false;
        if (getPtrFrameLayout() != null) {
            getPtrFrameLayout().refreshComplete();
        }
    }
}
