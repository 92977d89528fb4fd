/*
 * Shows a DailyData list in a sticky-header pull-to-refresh screen, under a date bar with previous
 * and next arrows. Arrow taps, the report tap and DietRecord delete events received over RxBus are
 * forwarded to DailyPresenter. The presenter reports back through showData, showDailyTip and
 * showTitile. The activity registers on the bus in onCreate and unregisters in onDestroy, so
 * delete events reach it only between those two calls.
 */
package com.talnotor.way.ui.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.base.exlist.ExListViewAdapter;
import com.talnotor.mvp.base.exlist.PullToRefreshListViewAcivityView;
import com.talnotor.mvp.utils.ColorfullTextUtil;
import com.talnotor.mvp.widget.stickyexpandable.StickyListHeadersAdapter;
import com.talnotor.way.R;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.appbar.DateBarBuilder;
import com.talnotor.way.ui.daily.holder.DailyData;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class DailyActivity extends PullToRefreshListViewAcivityView<DailyPresenter> {
    /**
     * Bus tag that routes a DietRecord to delete(); any poster must use this same string.
     */
    public static final String EVENT_DELETE = "EVENT_DELETE";

    @BindView(R.id.daily_tip)
    TextView dailyTip;
    @BindView(R.id.report)
    TextView report;

    ColorfullTextUtil colorfullTextUtil = new ColorfullTextUtil("#3e3e3e", "#ff9434", "#3e3e3e");

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DailyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daliy_list;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; without that call the bus would keep a
        // reference to the finished activity and keep delivering events to it.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Kept so showTitile can change the date later; it is null until initView runs, so calling
     * showTitile earlier throws NullPointerException.
     */
    DateBarBuilder dateBarBuilder;
    @Override
    protected void initView() {
        super.initView();
        dateBarBuilder = new DateBarBuilder();
        // The date and arrow listeners are set before builder() inflates the views; DateBarBuilder
        // stores them and applies them in getCenterSpace.
        TransAppBarFragment appBarFragment =
                dateBarBuilder.setDate("今天")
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
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .builder();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the change may not survive a restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commitAllowingStateLoss();
    }

    ExListViewAdapter exListViewAdapter;
    @Override
    protected StickyListHeadersAdapter getAdapter() {
        // Created lazily and seeded with DailyData wrapping a freshly constructed DailyEntity, so
        // the list has content before the presenter delivers any data.
        if (exListViewAdapter == null) {
            exListViewAdapter = new ExListViewAdapter(this);
            exListViewAdapter.replace(new DailyData(new DailyEntity()));
        }
        return exListViewAdapter;
    }

    public void showData(DailyData dailyData) {
        // Called only to create exListViewAdapter in case nothing has requested the adapter yet.
        getAdapter();
        exListViewAdapter.replace(dailyData);
    }


    public void showDailyTip(int sum) {
        // The report button is visible only when sum is at least 3; for example, 2 hides it and 3
        // shows it. INVISIBLE keeps its space in the layout.
        if (sum < 3) {
            report.setVisibility(View.INVISIBLE);
        } else {
            report.setVisibility(View.VISIBLE);
        }
        // sum + "" turns the count into text so it can be the middle of the three parts.
        dailyTip.setText(
                colorfullTextUtil.formatSpanned(
                        "您已连续记录",
                        sum + "",
                        "天"
                )
        );
    }

    @OnClick(R.id.report)
    void report() {
        presenter.report();
    }

    public void showTitile(String title) {
        dateBarBuilder.setDate(title);
    }

    /**
     * Delivered on the main thread, so presenter.delete runs on the UI thread wherever the event
     * was posted.
     */
    @Subscribe(tags = {@Tag(EVENT_DELETE)}, thread = EventThread.MAIN_THREAD)
    public void delete(DietRecord dietRecord) {
        presenter.delete(dietRecord);
    }
}
