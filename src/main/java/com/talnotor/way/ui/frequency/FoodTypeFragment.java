/*
 * Shows the foods of one frequency category as tickable rows. setFoodSet turns the category's
 * foods into FoodType rows. If the fragment is active it redraws at once; otherwise initView draws
 * them later. Taps toggle one row, and selAll ticks every row. done checks that something is
 * ticked and posts the category as a Catalog under SHOW_FRAGMENT_EVENT_TAG. selNothiong shows
 * progress and lets the presenter store the category at once.
 */
package com.talnotor.way.ui.frequency;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The foods of one frequency category. The user ticks the foods eaten and goes on to the
 * category's questions (a type-8 Catalog whose filter is the category), or answers "none" for the
 * whole category, which the presenter stores at once.
 */
public class FoodTypeFragment extends PullToRefreshRecyclerFragmentView<FoodTypePresenter> {

    TextView investigateTip;
    TextView foodTip;
    View selLayout;
    TextView selAll;
    TextView selNot;

    /**
     * Null until setFoodSet runs. done and selNothiong then return at once, and the tip shows
     * empty.
     */
    FoodSet foodSet;
    /**
     * Replaced on each setFoodSet, so ticks never carry over from one category to the next.
     */
    List<FoodType> foodTypes = new ArrayList<>();
    FoodTypeAdapter foodTypeAdapter;

    /**
     * Called before the fragment is shown; a fragment already on screen redraws at once.
     */
    public void setFoodSet(FoodSet foodSet) {
        this.foodSet = foodSet;
        foodTypes = new ArrayList<>();
        // A category with a null food list gives an empty row list.
        if (foodSet.list != null) {
            for (Food food : foodSet.list) {
                FoodType foodType = new FoodType();
                // The row keeps the food's id as type, and done joins these ids.
                foodType.type = food.id;
                foodType.name = food.name;
                foodTypes.add(foodType);
            }
        }
        if (isActive()) {
            showFoodSet();
        }
    }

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
        investigateTip.setText("您是否吃过以下食物？请选出吃过的食物后点击下一步");
        foodTip.setVisibility(View.VISIBLE);
        selLayout.setVisibility(View.VISIBLE);
        // The shared layout's commit button belongs to the category screen. Here sel_layout takes
        // its place.
        mainView.findViewById(R.id.commit).setVisibility(View.GONE);
        showFoodSet();
    }

    void showFoodSet() {
        foodTip.setText(foodSet != null ? foodSet.category : "");
        // The same foodTypes list the click listener and selAll change is handed to the adapter.
        getAdapter().replaceAll(foodTypes);
    }

    void selAll() {
        // Only ticks rows; there is no matching untick-all.
        for (FoodType foodType : foodTypes) {
            foodType.isSelect = true;
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * None of the category's foods was eaten: stored as one answer for the category.
     */
    void selNothiong() {
        if (foodSet == null) {
            return;
        }
        // Progress is shown before the presenter stores the category's single answer.
        showAppProgress();
        presenter.commit(foodSet.category);
    }

    void done() {
        if (foodSet == null) {
            return;
        }
        StringBuilder filter = new StringBuilder();
        for (FoodType foodType : foodTypes) {
            if (foodType.isSelect) {
                // A comma goes only between ids, so ticked foods with ids 3 and 7 give "3,7".
                if (filter.length() > 0) {
                    filter.append(",");
                }
                filter.append(foodType.type);
            }
        }
        // An empty result means nothing is ticked, so the user is asked to tick a food or use the
        // none button.
        if (filter.length() == 0) {
            showTips("请选择吃过的食物，都没吃过请点击“都没吃过”");
            return;
        }
        Catalog catalog = new Catalog();
        catalog.type = Catalog.TYPE_SWZY;
        catalog.filter = foodSet.category;
        catalog.name = foodSet.category;
        // Uses the same tag FoodCatelogFragment posts a FoodSet under; only the payload type
        // differs.
        RxBus.get().post("SHOW_FRAGMENT_EVENT_TAG", catalog);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        if (foodTypeAdapter == null) {
            foodTypeAdapter = new FoodTypeAdapter(getRecyclerView());
            foodTypeAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<FoodType>() {
                @Override
                public void onItemClick(View view, FoodType foodType, int position) {
                    // Flips just this row and redraws only its position.
                    foodType.isSelect = !foodType.isSelect;
                    foodTypeAdapter.notifyItemChanged(position);
                }
            });
        }
        return foodTypeAdapter;
    }

    static class FoodTypeAdapter extends RecyclerAdapter<FoodType, FoodTypeHolder> {

        FoodTypeAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_food_type;
        }

        @Override
        protected FoodTypeHolder createItemViewHolder(View itemView, int viewType) {
            return new FoodTypeHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(FoodTypeHolder holder, int position, int dataPosition, boolean payload) {
            holder.bindView(getData().get(position));
        }
    }

    static class FoodTypeHolder extends RecyclerViewHolder<FoodType> {
        TextView name;
        View check;

        FoodTypeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.food_type_name);
            check = itemView.findViewById(R.id.food_type_check);
        }

        @Override
        public void bindView(FoodType data) {
            name.setText(data.name);
            // INVISIBLE keeps the tick's space, so names stay aligned.
            check.setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
