/*
 * Shows one food's nutrition detail from the FoodDetial object passed in the intent. startActivity
 * puts that object into the intent. initView installs the app bar with a back button, reads the
 * object back and calls showDetial. showDetial fills the picture, name and recommendation, and
 * gives the element/content list to a lazily built NotrAdapter whose holders write each row's two
 * texts.
 */
package com.talnotor.way.ui.food;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.food.FoodDetial;
import com.talnotor.service.entity.food.Notr;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one food's nutrition detail: picture, name and recommendation above a list of
 * element/content rows. The FoodDetial travels in the intent.
 */
public class FoodDetialActivity extends PullToRefreshRecyclerActivityView<FoodDetialActivityPresenter> {

    /**
     * The extra key shared by startActivity and initView. Both must use the same string, or
     * initView reads null.
     */
    public static final String KEY_FOOD_DETIAL = "KEY_FOOD_DETIAL";

    NotrAdapter notrAdapter;

    /**
     * The detail is read back with getSerializableExtra, so FoodDetial must be Serializable for
     * the screen to receive it.
     */
    public static void startActivity(Context context, FoodDetial foodDetial) {
        Intent intent = new Intent(context, FoodDetialActivity.class);
        intent.putExtra(KEY_FOOD_DETIAL, foodDetial);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detial;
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
                        // The back icon just closes the screen.
                        finish();
                    }
                });
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "食物详情"));
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved, at the cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();

        // A missing or wrongly typed extra arrives as null, and showDetial then leaves the screen
        // empty.
        showDetial((FoodDetial) getIntent().getSerializableExtra(KEY_FOOD_DETIAL));
    }

    void showDetial(FoodDetial foodDetial) {
        if (foodDetial == null) {
            return;
        }
        ((TextView) findViewById(R.id.food_name)).setText(foodDetial.name);
        TextView recommend = findViewById(R.id.food_recommend);
        // The recommendation line is hidden when it is null or empty, so no blank gap shows.
        recommend.setVisibility(TextUtils.isEmpty(foodDetial.recommend) ? View.GONE : View.VISIBLE);
        recommend.setText(foodDetial.recommend);
        Glide.with(this)
                .load(foodDetial.image)
                .apply(new RequestOptions().centerCrop())
                .into((ImageView) findViewById(R.id.food_image));
        // A null list shows as empty rather than failing inside the adapter.
        getAdapter().replaceAll(foodDetial.list != null ? foodDetial.list : new ArrayList<Notr>());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        // Built once on the first call, so initView and showDetial fill the same adapter.
        if (notrAdapter == null) {
            notrAdapter = new NotrAdapter(getRecyclerView());
        }
        return notrAdapter;
    }

    static class NotrAdapter extends RecyclerAdapter<Notr, NotrHolder> {

        NotrAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_food_notr;
        }

        @Override
        protected NotrHolder createItemViewHolder(View itemView, int viewType) {
            return new NotrHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(NotrHolder holder, int position, int dataPosition, boolean payload) {
            holder.bindView(getData().get(position));
        }
    }

    static class NotrHolder extends RecyclerViewHolder<Notr> {
        TextView element;
        TextView content;

        NotrHolder(View itemView) {
            super(itemView);
            element = itemView.findViewById(R.id.notr_element);
            content = itemView.findViewById(R.id.notr_content);
        }

        @Override
        public void bindView(Notr data) {
            // Each row shows a nutrient's element name next to its content text.
            element.setText(data.element);
            content.setText(data.content);
        }
    }
}
