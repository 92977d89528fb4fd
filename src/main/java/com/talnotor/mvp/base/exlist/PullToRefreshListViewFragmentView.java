/*
 * Fragment counterpart of the activity list view: it searches mainView for the more-progress stub
 * and the list, and on pull-down calls presenter.reloadData directly. initView sets up once, then
 * loads data. Reaching the last row requests another page from the presenter while it has more,
 * and any adapter change hides the progress view and clears isLoadingMore. External scroll
 * listeners receive every callback after the load-more check.
 */
package com.talnotor.mvp.base.exlist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.talnotor.mvp.R;
import com.talnotor.mvp.base.view.pulltorefresh.PullToRefreshFragmentView;
import com.talnotor.mvp.widget.stickyexpandable.ExpandableStickyListHeadersListView;
import com.talnotor.mvp.widget.stickyexpandable.StickyListHeadersAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * FragmentView
 *
 * @param <P> presenter
 */
public abstract class PullToRefreshListViewFragmentView<P extends PullToRefreshRecyclerPresenter>
        extends PullToRefreshFragmentView<P> {


    private final static int ITEM_LEFT_TO_LOAD_MORE = 20;

    /**
     * on more component.
     */
    private int moreProgressId;
    private View moreProgressView;
    private ViewStub moreProgress;
    private boolean isLoadingMore;

    protected AbsListView.OnScrollListener externalOnScrollListener;

    protected AbsListView.OnScrollListener internalOnScrollListener;

    protected int getRecyclerViewID() {
        return R.id.list_view;
    }

    protected int getMoreProgressViewID() {
        return R.layout.more_progress;
    }

    protected abstract StickyListHeadersAdapter getAdapter();

    private ExpandableStickyListHeadersListView listView;

    public ExpandableStickyListHeadersListView getListView() {
        return listView;
    }

    @Override
    protected int getPullMode() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();

        // Guards the one-time setup; initView still triggers loadData on every call.
        if (listView == null) {
            if (getPullMode() == 1) {
                moreProgressId = getMoreProgressViewID();
                // The lookup goes through mainView, so the fragment's view must already exist when
                // initView runs.
                moreProgress = (ViewStub) mainView.findViewById(R.id.more_progress);
                moreProgress.setLayoutResource(moreProgressId);
                // With an id of 0 the stub is never inflated and getMoreProgressView returns null.
                if (moreProgressId != 0) {
                    moreProgressView = moreProgress.inflate();
                }
                // The progress view starts hidden until a load-more request begins.
                hideMoreProgress();
            }

            initListView(mainView);
            customizeListView();

            // setAdapter also registers the load-more observer, now that the list exists.
            setAdapter(getAdapter());

        }
        loadData();
    }

    public void loadData() {
        presenter.loadData();
    }

    public void reloadData() {
        presenter.reloadData();
    }


    @Override
    public void onDestroyView() {
        // Completes the pull-to-refresh header before the view hierarchy goes away.
        getPtrFrameLayout().refreshComplete();
        super.onDestroyView();

    }

    // ListView initial function
    private void initListView(View view) {


        View listView = view.findViewById(getRecyclerViewID());
        // Throws both when the id is absent and when it names a different view type.
        if (!(listView instanceof ExpandableStickyListHeadersListView)) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a ListView!");
        }
        this.listView =  (ExpandableStickyListHeadersListView) listView;

        if (this.listView != null) {
            // Load-more detection runs first, so a subclass listener is called after any request
            // has been made.
            internalOnScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                    if (externalOnScrollListener != null) {
                        externalOnScrollListener.onScrollStateChanged(absListView, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (getPullMode() == 1)
                        processOnMore(firstVisibleItem, visibleItemCount, totalItemCount);

                    if (externalOnScrollListener != null) {
                        externalOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            };
            this.listView.setOnScrollListener(internalOnScrollListener);
            this.listView.setDivider(null);
        }
    }

    public void refreshComplete() {
        getPtrFrameLayout().refreshComplete();
    }

    private boolean haveMore() {
        return presenter.hasMoreData();
    }

    // Loads more once the last item has scrolled into view
    private void processOnMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastVisibleItemPosition is one past the last visible row: first 30, visible 10 and total
        // 40 reach the bottom and load; total 9 with visible 9 does not, since the whole list is
        // on screen.
        int lastVisibleItemPosition = firstVisibleItem + visibleItemCount;
        if (totalItemCount - lastVisibleItemPosition == 0 &&
                totalItemCount > visibleItemCount && !isLoadingMore) {

            // When the presenter reports no more data, the progress view is hidden and nothing is
            // requested.
            if (haveMore()) {
                showMoreProgress();
                // The flag is set before loadMore so that a data change delivered during that call
                // clears it and is not overwritten.
                setLoadingMore(true);
                loadMore(totalItemCount);
            } else {
                hideMoreProgress();
                setLoadingMore(false);
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.reloadData();
    }

    private void setAdapterInternal(final StickyListHeadersAdapter adapter) {

        if (listView != null) {
            listView.setAdapter(adapter);
        }

        if (adapter != null && getPullMode() == 1) {
            // The presenter's reply, delivered by updating the adapter, is what clears
            // isLoadingMore; until then, scrolls at the bottom are ignored.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    onUpdated();
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    onUpdated();
                }

                private void onUpdated() {
                    hideMoreProgress();
                    isLoadingMore = false;
                }
            });
        }
    }

    protected void customizeListView() {

    }

    protected void loadMore(int totalItemCount) {
        presenter.loadMore(totalItemCount);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        setAdapterInternal(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Replaces any previous external listener; only one is forwarded.
        externalOnScrollListener = listener;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public View getMoreProgressView() {
        return moreProgressView;
    }

    public void showMoreProgress() {
        if (moreProgress != null) {
            moreProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreProgress() {
        if (moreProgress != null) {
            moreProgress.setVisibility(View.GONE);
        }
    }

    /**
     * show load more finished.
     */
    public void showLoadMoreFinished() {
        // Performs the same reset as the adapter observer, for a load that ends without changing
        // adapter data.
        hideMoreProgress();
        isLoadingMore = false;

    }
}
