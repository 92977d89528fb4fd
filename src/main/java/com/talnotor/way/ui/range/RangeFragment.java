/*
 * Shows one ranking page as a vertical list. The first row is a header with the user's own rank,
 * score and avatar, and one row per ranking entry follows. showData stores the response as header
 * and replaces the entries, while showMoreData appends a later page. RangeAdapter adds one to the
 * item count and shifts data positions by one to make room for the header, so the header row is
 * drawn even when there are no entries or no response.
 */
package com.talnotor.way.ui.range;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.report.GetRangeList;
import com.talnotor.service.entity.report.Range;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One ranking page (type 1 three-day diet, 2 frequency intro, 3 frequency pro). Row 0 is the
 * user's own rank and score, the ranking entries follow; that header is why RangePresenter
 * subtracts one from the item count when loading more.
 */
public class RangeFragment extends PullToRefreshRecyclerFragmentView<RangePresenter> {

    /**
     * View types for the header row at position 0 and the entry rows after it; the adapter picks
     * the layout and the holder class from them.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_ITEM = 2;
    /**
     * Keeps at most one decimal and drops a trailing zero: 85.0 shows as 85 and 85.26 as 85.3.
     */
    static final DecimalFormat POINT_FORMAT = new DecimalFormat("0.#");

    RangeAdapter rangeAdapter;
    /**
     * Latest full response, kept so the header row can be bound from it; it is null until showData
     * runs, and also when the response itself is null.
     */
    GetRangeList header;

    public static RangeFragment newInstance(int type) {
        RangeFragment rangeFragment = new RangeFragment();
        Bundle bundle = new Bundle();
        // The page type is passed under RangePresenter.TYPE in the arguments bundle, so it
        // survives fragment recreation.
        bundle.putInt(RangePresenter.TYPE, type);
        rangeFragment.setArguments(bundle);
        return rangeFragment;
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_range;
    }

    public void showData(GetRangeList data) {
        // header is set before the list is replaced, so any rebind triggered by the replacement
        // shows the new rank.
        header = data;
        // A null response or list clears the entries rather than failing; a new ArrayList is
        // passed in either case.
        getAdapter().replaceAll(data != null && data.list != null ? new ArrayList<>(data.list) : new ArrayList<Range>());
    }

    public void showMoreData(GetRangeList data) {
        // Appends to the adapter's own list and then refreshes every row; when the page or its
        // list is null, only the refresh happens.
        if (data != null && data.list != null && rangeAdapter.getData() != null) {
            rangeAdapter.getData().addAll(data.list);
        }
        rangeAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        if (rangeAdapter == null) {
            rangeAdapter = new RangeAdapter(getRecyclerView());
        }
        return rangeAdapter;
    }

    class RangeAdapter extends RecyclerAdapter<Range, RecyclerViewHolder> {

        RangeAdapter(RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<Range>());
        }

        @Override
        public int getItemCount() {
            // The extra slot is the header, so an empty list still yields one row, and entry i
            // sits at position i + 1.
            return super.getItemCount() + 1;
        }

        @Override
        protected int getViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return viewType == TYPE_HEADER ? R.layout.item_range_header : R.layout.item_range;
        }

        @Override
        protected RecyclerViewHolder createItemViewHolder(View itemView, int viewType) {
            return viewType == TYPE_HEADER ? new HeaderHolder(itemView) : new RangeHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerViewHolder holder, int position, int dataPosition, boolean payload) {
            // Position 0 always gets the header holder; any other position reads the data at
            // position - 1, so position 3 shows entry 2.
            if (position == 0) {
                ((HeaderHolder) holder).bindView(header);
            } else {
                ((RangeHolder) holder).bindView(getData().get(position - 1));
            }
        }
    }

    /**
     * Not static because it reads presenter.getAvater() as the fallback avatar.
     */
    class HeaderHolder extends RecyclerViewHolder<GetRangeList> {
        ImageView avatar;
        TextView rank;
        TextView point;

        HeaderHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.range_my_avatar);
            rank = itemView.findViewById(R.id.range_my_rank);
            point = itemView.findViewById(R.id.range_my_point);
        }

        @Override
        public void bindView(GetRangeList data) {
            // Uses the response's avatar when it is present and non-empty, and otherwise the one
            // the presenter supplies.
            String url = data != null && !TextUtils.isEmpty(data.avatar) ? data.avatar : presenter.getAvater();
            loadAvatar(avatar, url);
            // rank 0 means the user has no rank yet.
            rank.setText(data != null && data.rank > 0 ? "我的排名：第" + data.rank + "名" : "我的排名：暂无");
            // Without a response, the score shows a placeholder dash pair instead of a number.
            point.setText("得分：" + (data != null ? POINT_FORMAT.format(data.point) : "--"));
        }
    }

    static class RangeHolder extends RecyclerViewHolder<Range> {
        TextView rank;
        ImageView avatar;
        TextView name;
        TextView point;

        RangeHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.range_rank);
            avatar = itemView.findViewById(R.id.range_avatar);
            name = itemView.findViewById(R.id.range_name);
            point = itemView.findViewById(R.id.range_point);
        }

        @Override
        public void bindView(Range data) {
            rank.setText(String.valueOf(data.rank));
            loadAvatar(avatar, data.avatar);
            name.setText(data.nickname);
            point.setText(POINT_FORMAT.format(data.point) + "分");
        }
    }

    /**
     * Shared by the header and the entries: crops avatars to a circle and shows the default photo
     * icon while loading and when loading fails.
     */
    static void loadAvatar(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_photo_nor).error(R.drawable.ic_photo_nor))
                .into(imageView);
    }
}
