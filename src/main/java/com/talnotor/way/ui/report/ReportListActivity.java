/*
 * Lists the user's reports under an app bar with a back arrow. showData replaces the rows and
 * toggles the empty view, and showMoreData appends a further page. Rows are built by the lazily
 * created ReportAdapter, and each ReportHolder shows the type name, a formatted date and the
 * score. Tapping a row starts DailyFoodReportActivity with that report's id.
 */
package com.talnotor.way.ui.report;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.entity.report.GetReportList;
import com.talnotor.service.entity.report.Report;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The user's reports, 20 per page, with pull-to-refresh and load-more. A row opens
 * DailyFoodReportActivity for that report's id.
 */
public class ReportListActivity extends PullToRefreshRecyclerActivityView<ReportListActivityPresenter> {

    /**
     * Keeps at most one decimal: 92.0 shows as 92 and 92.46 as 92.5.
     */
    static final DecimalFormat POINT_FORMAT = new DecimalFormat("0.#");

    ReportAdapter reportAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ReportListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void initView() {
        super.initView();
        AppBarFragment appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "我的报告"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
    }

    public void showData(GetReportList data) {
        // A null response or list empties the adapter, and the list is copied into a new ArrayList
        // before it is handed over.
        getAdapter().replaceAll(data != null && data.list != null ? new ArrayList<>(data.list) : new ArrayList<Report>());
        // reportAdapter is non-null here because the getAdapter call above creates it when needed;
        // the empty view shows only when no rows remain.
        findViewById(R.id.empty_view).setVisibility(reportAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showMoreData(GetReportList data) {
        // Appends to the adapter's own list and refreshes all rows; a null page only refreshes,
        // and the empty view is not updated here.
        if (data != null && data.list != null && reportAdapter.getData() != null) {
            reportAdapter.getData().addAll(data.list);
        }
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        if (reportAdapter == null) {
            reportAdapter = new ReportAdapter(getRecyclerView());
            reportAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Report>() {
                @Override
                public void onItemClick(View view, Report report, int position) {
                    // The report's id becomes the int extra that DailyFoodReportActivity reads.
                    DailyFoodReportActivity.startActivity(ReportListActivity.this, report.id);
                }
            });
        }
        return reportAdapter;
    }

    static class ReportAdapter extends RecyclerAdapter<Report, ReportHolder> {

        ReportAdapter(RecyclerView recyclerView) {
            super(recyclerView, new ArrayList<Report>());
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_report;
        }

        @Override
        protected ReportHolder createItemViewHolder(View itemView, int viewType) {
            return new ReportHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(ReportHolder holder, int position, int dataPosition, boolean payload) {
            holder.bindView(getData().get(position));
        }
    }

    static class ReportHolder extends RecyclerViewHolder<Report> {
        TextView title;
        TextView date;
        TextView point;

        ReportHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.report_title);
            date = itemView.findViewById(R.id.report_date);
            point = itemView.findViewById(R.id.report_point);
        }

        @Override
        public void bindView(Report data) {
            // For an unknown type the title is only the report suffix, with no type name before
            // it.
            String name = Constants.ReportType.NAMES.get(data.type);
            title.setText((name != null ? name : "") + "报告");
            date.setText(formatDate(data.date));
            point.setText(POINT_FORMAT.format(data.point) + "分");
        }

        /**
         * A date sent as a bare timestamp (seconds or milliseconds) is shown as yyyy-MM-dd; any
         * other text is shown as it is.
         */
        static String formatDate(String date) {
            // Returns the text untouched when it is empty, contains any non-digit such as a minus
            // sign or separator, or has over 15 digits; the length cap keeps parseLong within long
            // range.
            if (TextUtils.isEmpty(date) || !TextUtils.isDigitsOnly(date) || date.length() > 15) {
                return date;
            }
            long time = Long.parseLong(date);
            // Up to 10 digits is read as seconds and multiplied by 1000, and anything longer as
            // milliseconds: 1500000000 becomes 1500000000000 ms, while a 13-digit value is used as
            // it is.
            return DateUtils.getSdfYyyymmdd(new Date(date.length() > 10 ? time : time * 1000));
        }
    }
}
