/*
 * Shows one report's score and its quota rows under an app bar with a back arrow. showDetial,
 * called with a ReportDetial, fills in the score, retitles the app bar from the report type and
 * hands the quota list to the lazily built QuotaAdapter. Each QuotaHolder maps the level code and
 * the recommendation code to display text. It hides the comment and recommendation lines when they
 * are empty.
 */
package com.talnotor.way.ui.report;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.report.Quota;
import com.talnotor.service.entity.report.ReportDetial;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One report: its score and one row per quota (intake, rate, level, comment, recommendation).
 * The report id comes in the int extra "id", which the presenter reads.
 */
public class DailyFoodReportActivity extends PullToRefreshRecyclerActivityView<DailyFoodReportActivityPresenter> {

    /**
     * Keeps at most two decimals and drops trailing zeros: 80.0 shows as 80 and 66.667 as 66.67.
     */
    static final DecimalFormat NUM_FORMAT = new DecimalFormat("0.##");

    QuotaAdapter quotaAdapter;

    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, DailyFoodReportActivity.class);
        // The presenter reads the report id under this key, so the two must stay in step.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_food_report;
    }

    @Override
    protected int getPullMode() {
        return 2;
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
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "报告详情"));
        // The initial title is generic; showDetial replaces it once the report type is known.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
    }

    public void showDetial(ReportDetial detial) {
        // A null report leaves the screen as it was, including the generic title and any earlier
        // rows.
        if (detial == null) {
            return;
        }
        ((TextView) findViewById(R.id.report_point)).setText(NUM_FORMAT.format(detial.point));
        // The app bar is found again through the fragment manager rather than kept in a field. The
        // title changes only when that fragment is present and the type has a name in
        // Constants.ReportType.NAMES.
        Fragment appBar = getSupportFragmentManager().findFragmentById(R.id.appbar_container);
        if (appBar instanceof AppBarFragment && Constants.ReportType.NAMES.containsKey(detial.type)) {
            ((AppBarFragment) appBar).setTitle(Constants.ReportType.NAMES.get(detial.type) + "报告");
        }
        // A null quota list clears the rows instead of failing.
        getAdapter().replaceAll(detial.list != null ? detial.list : new ArrayList<Quota>());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        if (quotaAdapter == null) {
            quotaAdapter = new QuotaAdapter(getRecyclerView());
        }
        return quotaAdapter;
    }

    static class QuotaAdapter extends RecyclerAdapter<Quota, QuotaHolder> {

        QuotaAdapter(RecyclerView recyclerView) {
            // Unlike the other adapters shown here, no initial list is passed to the base
            // constructor.
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_quota;
        }

        @Override
        protected QuotaHolder createItemViewHolder(View itemView, int viewType) {
            return new QuotaHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(QuotaHolder holder, int position, int dataPosition, boolean payload) {
            holder.bindView(getData().get(position));
        }
    }

    static class QuotaHolder extends RecyclerViewHolder<Quota> {
        TextView name;
        TextView level;
        TextView intake;
        TextView comment;
        TextView recommend;

        QuotaHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.quota_name);
            level = itemView.findViewById(R.id.quota_level);
            intake = itemView.findViewById(R.id.quota_intake);
            comment = itemView.findViewById(R.id.quota_comment);
            recommend = itemView.findViewById(R.id.quota_recommend);
        }

        @Override
        public void bindView(Quota data) {
            name.setText(data.name);
            // A level missing from Constants.QuotaLevel.NAMES shows as an empty label rather than
            // null.
            String levelName = Constants.QuotaLevel.NAMES.get(data.level);
            level.setText(levelName != null ? levelName : "");
            // A null intake prints as nothing, so the intake label is followed directly by the
            // rate label.
            intake.setText("摄入量：" + (data.intake != null ? data.intake : "") + "    比例：" + NUM_FORMAT.format(data.rate));
            // The comment line is removed from the layout when empty, so the row does not keep a
            // blank gap.
            comment.setVisibility(TextUtils.isEmpty(data.comment) ? View.GONE : View.VISIBLE);
            comment.setText(data.comment);
            // The recommendation is translated first and then hidden if the result is empty, which
            // covers null codes because recommendText returns them unchanged.
            String advice = recommendText(data.recommend);
            recommend.setVisibility(TextUtils.isEmpty(advice) ? View.GONE : View.VISIBLE);
            recommend.setText(advice);
        }

        /**
         * "supplement" and "reduction" are the server's codes; anything else is shown as sent.
         */
        static String recommendText(String recommend) {
            // equals is called on the literal, so a null code reaches the final return instead of
            // throwing.
            if ("supplement".equals(recommend)) {
                return "建议：适当补充";
            } else if ("reduction".equals(recommend)) {
                return "建议：适当减少";
            }
            return recommend;
        }
    }
}
