/*
 * Lists the food categories of the frequency survey and marks the ones already answered. initView
 * adapts the layout it shares with FoodTypeFragment and registers the fragment on RxBus. A done
 * event makes the presenter re-read the answered categories. Tapping a category posts its FoodSet
 * under SHOW_FRAGMENT_EVENT_TAG. Binding each row first calls presenter.isCommit on the row's
 * FoodSet. commit hands report generation to the presenter.
 */
package com.talnotor.way.ui.frequency;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Food categories of the professional frequency survey, each marked once answered. A tap posts
 * the FoodSet so InvestigateActivity opens FoodTypeFragment; when every category is answered the
 * commit panel lets the user generate the report. Shares its layout with FoodTypeFragment and
 * keeps that screen's sel_layout hidden.
 */
public class FoodCatelogFragment extends PullToRefreshRecyclerFragmentView<FoodCatelogPresenter> {

    /**
     * These views are used in initView, so they must be assigned before it runs.
     */
    TextView investigateTip;
    View commit;
    View main;
    TextView commitZy;
    View selLayout;

    FoodSetAdapter foodSetAdapter;

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_frequency;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Set here rather than in the layout, because FoodTypeFragment reuses the same layout with
        // a different tip.
        investigateTip.setText("请按食物类别逐一作答，全部类别完成后即可生成报告");
        selLayout.setVisibility(View.GONE);
        // The commit panel starts hidden, and only showComit(true) reveals it.
        commit.setVisibility(View.GONE);
        // The shared commit button is relabelled to generate the report.
        commitZy.setText("生成报告");
        // Answers of a category are saved while this fragment is only hidden, so its onResume
        // does not run; the done event re-reads the answered categories instead.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initView. Without it the bus would keep the destroyed
        // fragment and still call answerDone on it.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * The tag must match the poster's string exactly. Delivery on the main thread lets the
     * presenter update views directly.
     */
    @Subscribe(tags = {
            @Tag("DONE_EVENT_TAG")
    }, thread = EventThread.MAIN_THREAD)
    public void answerDone(Catalog catalog) {
        // The Catalog payload is ignored, so any done event triggers a full re-read.
        presenter.getCommitCatelogLst();
    }

    void showDate(List<FoodSet> foodSets) {
        // A null list shows as empty.
        getAdapter().replaceAll(foodSets != null ? foodSets : new ArrayList<FoodSet>());
    }

    void showComit(boolean show) {
        // GONE rather than INVISIBLE, so the list takes the freed space.
        commit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void reflash() {
        getAdapter().notifyDataSetChanged();
    }

    void commit() {
        presenter.commit();
    }

    /**
     * done sits in sel_layout, which this screen never shows.
     */
    void done() {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        if (foodSetAdapter == null) {
            foodSetAdapter = new FoodSetAdapter(getRecyclerView());
            foodSetAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<FoodSet>() {
                @Override
                public void onItemClick(View view, FoodSet foodSet, int position) {
                    // Only posts the event. Opening the next screen is left to whoever subscribes
                    // to this tag with a FoodSet.
                    RxBus.get().post("SHOW_FRAGMENT_EVENT_TAG", foodSet);
                }
            });
        }
        return foodSetAdapter;
    }

    /**
     * Not static, because binding needs the fragment's presenter.
     */
    class FoodSetAdapter extends RecyclerAdapter<FoodSet, FoodSetHolder> {

        FoodSetAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_food_set;
        }

        @Override
        protected FoodSetHolder createItemViewHolder(View itemView, int viewType) {
            return new FoodSetHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(FoodSetHolder holder, int position, int dataPosition, boolean payload) {
            FoodSet foodSet = getData().get(position);
            // Its return value, if any, is not used. It sits before bindView so that whatever it
            // changes on foodSet is already in place when bindView reads isCommited.
            presenter.isCommit(foodSet);
            holder.bindView(foodSet);
        }
    }

    static class FoodSetHolder extends RecyclerViewHolder<FoodSet> {
        ImageView icon;
        TextView title;
        View finish;

        FoodSetHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.food_set_icon);
            title = itemView.findViewById(R.id.food_set_title);
            finish = itemView.findViewById(R.id.food_set_finish);
        }

        @Override
        public void bindView(FoodSet data) {
            Glide.with(itemView.getContext())
                    .load(data.image)
                    .apply(new RequestOptions().centerCrop())
                    .into(icon);
            title.setText(data.category);
            // INVISIBLE keeps the mark's space, so titles line up whether or not a category is
            // finished.
            finish.setVisibility(data.isCommited ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
