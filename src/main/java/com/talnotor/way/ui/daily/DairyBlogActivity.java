/*
 * Screen that shows a list in a RecyclerView, a date bar for stepping between days, a count tip
 * and a report button. Date-bar clicks call the presenter's proData and nextData, and the
 * presenter answers through showData, showTitile and showDailyTip. A single adapter drives the
 * list, and its rows, view types and holders all come from one RecyclerDailyData object. The
 * activity registers with RxBus in onCreate and unregisters in onDestroy; while registered,
 * EVENT_EDIT events arrive on the main thread and go to the presenter as a delete or an edit.
 */
package com.talnotor.way.ui.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.mvp.utils.ColorfullTextUtil;
import com.talnotor.mvp.widget.SwipeItemLayout;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.appbar.DateBarBuilder;
import com.talnotor.way.ui.daily.holder.RecyclerDailyData;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DairyBlogActivity extends PullToRefreshRecyclerActivityView<DairyBlogActivityPresenter> {
    /**
     * RxBus tag under which DietRecord events reach delete.
     */
    public static final String EVENT_EDIT = "EVENT_EDIT";

    @BindView(R.id.daily_tip)
    TextView dailyTip;

    /**
     * Three colour strings; showDailyTip passes three text parts, with the count in the middle.
     */
    ColorfullTextUtil colorfullTextUtil = new ColorfullTextUtil(
            "#3e3e3e",
            "#ff9434",
            "#3e3e3e"
    );
    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DairyBlogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.dariy_list;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Without it the EVENT_EDIT
        // subscriber receives nothing, and without the unregister the bus would keep a reference
        // to a finished activity.
        RxBus.get().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    DateBarBuilder dateBarBuilder;

    @Override
    protected void initView() {
        super.initView();
        // The builder is kept in a field because showTitile later changes the date through it.
        dateBarBuilder = new DateBarBuilder();
        // Starts with a fixed label until the presenter sends the first title.
        TransAppBarFragment appBarFragment = dateBarBuilder.setDate("今天")
                .setProClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.proData();
                    }
                }).setNextClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.nextData();
                    }
                }).setType(AppBarBuilder.TYPE_SECOND_FRAGMENT)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .builder();

        // commitAllowingStateLoss lets the transaction proceed even if the activity state has
        // already been saved, at the cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
        // Lets list rows respond to swipe gestures through SwipeItemLayout.
        getRecyclerView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    ExListViewAdapter exListViewAdapter;

    @Override
    protected RecyclerAdapter getAdapter() {
        // Created once and reused, so the cast in showData and the size check in delete see the
        // same adapter; the click listener is attached only on this first creation.
        if (exListViewAdapter == null) {
            exListViewAdapter = new ExListViewAdapter(getRecyclerView());
            exListViewAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    Toast.makeText(view.getContext(), "sfsdfsdf", Toast.LENGTH_LONG).show();
                }
            });
        }
        return exListViewAdapter;
    }

    /**
     * Hands everything about rows to the current RecyclerDailyData: the count, the layout per
     * position, holder creation and item lookup.
     */
    public class ExListViewAdapter extends RecyclerAdapter {

        RecyclerDailyData data;

        public ExListViewAdapter(RecyclerView recycler) {
            super(recycler);
        }

        public void setData(RecyclerDailyData dailyLst) {
            data = dailyLst;
        }

        public Object getRecyclerDailyData() {
            return data;
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            // View types are layout ids. getViewType returns data.getLayoutId(index), so the same
            // number is used to inflate the row.
            return viewType;
        }

        /**
         * Unlike setData, this also calls notifyDataSetChanged, so the RecyclerView rebinds all
         * rows.
         */
        public void replaceAll(RecyclerDailyData elem) {
            data = elem;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // With no data yet the count is 0, so the RecyclerView asks for no view types or
            // holders, and the data calls in the methods below are not reached.
            return data != null ? data.size() : 0;
        }

        @Override
        protected RecyclerViewHolder createItemViewHolder(View view, int viewType) {
            return data.createItemViewHolder(view, viewType);
        }

        @Override
        protected int getViewType(int index) {
            return data.getLayoutId(index);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerViewHolder viewHolder, int position, int type, boolean payload) {
            viewHolder.bindView(data.getItem(position));
        }
    }

    public void showData(RecyclerDailyData dailyData) {
        ((ExListViewAdapter) getAdapter()).replaceAll(dailyData);
    }

    @BindView(R.id.report)
    TextView report;

    public void showDailyTip(int c) {
        // For example, c = 2 makes the report button INVISIBLE while keeping its space in the
        // layout, and c = 3 or more shows it.
        if (c < 3) {
            report.setVisibility(View.INVISIBLE);
        } else {
            report.setVisibility(View.VISIBLE);
        }
        dailyTip.setText(colorfullTextUtil.formatSpanned("您已连续记录",c+"","天"));
    }

    @OnClick(R.id.report)
    void report() {
        presenter.report();
    }

    /**
     * Changes the date through the builder kept from initView, so initView must have run first.
     */
    public void showTitile(String userStr) {
        dateBarBuilder.setDate(userStr);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(EVENT_EDIT)
            }
    )
    public void delete(DietRecord dietRecord) {
        // A record whose count is 0 is sent for deletion; any other count is sent as an edit.
        if (dietRecord.count == 0) {
            boolean removeall = false;
            // removeall stays false when the adapter or its data does not exist yet. Otherwise it
            // is true only when the data holds exactly 5 items, e.g. true for 5 and false for 4 or
            // 6.
            if (exListViewAdapter != null && exListViewAdapter.data != null) {
                if (exListViewAdapter.data.size() == 5) {
                    removeall = true;
                } else {
                    removeall = false;
                }
            }
            presenter.delete(dietRecord, removeall);
        } else {
            presenter.edit(dietRecord);
        }
    }
}
