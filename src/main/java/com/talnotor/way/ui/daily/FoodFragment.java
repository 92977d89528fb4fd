/*
 * Lists one category's foods and lets the user set an intake for each one. setCallback stores the
 * list and the callback as fields, and initView hands the list to the adapter. A row tap opens one
 * shared FoodDosageDialog. Confirming it writes the amount and unit into the tapped Food, tells
 * the presenter and redraws the list. callback then passes the presenter's selected set and the
 * changed food on to the stored AddCallback, if there is one.
 */
package com.talnotor.way.ui.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.base.recycler.RecyclerViewHolder;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.way.R;
import com.talnotor.way.di.FragmentComponent;
import com.talnotor.way.ui.dialog.FoodDosageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One tab of SelectFoodActivity: the foods of one category. Tapping a food asks for the amount and
 * unit; an amount above 0 selects it, 0 deselects it. Every change goes through the presenter and
 * back to the activity's AddCallback.
 */
public class FoodFragment extends PullToRefreshRecyclerFragmentView<FoodPresenter> {

    /**
     * Set only by setCallback. A fragment built any other way, such as one the system re-creates
     * with its no-argument constructor, keeps it null, so callback silently drops changes.
     */
    AddCallback addCallback;
    /**
     * May be null, in which case initView shows an empty list.
     */
    List<Food> foods;
    FoodAdapter foodAdapter;
    /**
     * Created on the first tap and reused for every later tap.
     */
    FoodDosageDialog foodDosageDialog;

    public interface AddCallback {
        void add(HashSet<Food> foods, Food food);
    }

    /**
     * The callback and list are kept as fields: neither can travel in the arguments.
     */
    public static FoodFragment setCallback(AddCallback cb, List<Food> foods) {
        FoodFragment foodFragment = new FoodFragment();
        foodFragment.addCallback = cb;
        foodFragment.foods = foods;
        return foodFragment;
    }

    @Override
    protected void injectComponent() {
        ((FragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food;
    }

    @Override
    protected int getPullMode() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run after super.initView, since getAdapter builds the adapter on getRecyclerView.
        getAdapter().replaceAll(foods != null ? foods : new ArrayList<Food>());
    }

    /**
     * Called by the presenter with the whole selected set and the food that changed.
     */
    public void callback(HashSet<Food> foods, Food item) {
        // With no callback, a selection still changes the Food and the presenter, but the activity
        // is not told.
        if (addCallback != null) {
            addCallback.add(foods, item);
        }
    }

    void showDosageDialog(final Food food) {
        if (foodDosageDialog == null) {
            foodDosageDialog = new FoodDosageDialog(getContext());
        }
        // The listener is replaced on every show because it captures the tapped food. Keeping the
        // first one would keep editing the first food tapped.
        foodDosageDialog.setOnClickListener(new FoodDosageDialog.OnClickListener() {
            @Override
            public boolean onSure(int selectedPosition, String value, float num) {
                // Any amount above 0 selects the food, and 0 or less clears it. For example, num
                // 2.5 with value "g" sets isSelect, num 2.5 and unitStr "g", and the row then
                // reads "2.5g".
                if (num > 0) {
                    food.isSelect = true;
                    food.num = num;
                    food.unitStr = value;
                } else {
                    food.clear();
                }
                // The presenter is told before the redraw. The whole list is refreshed because the
                // tapped position is not kept here.
                presenter.selectChange(food);
                getAdapter().notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        foodDosageDialog.show("添加食物", food);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerAdapter getAdapter() {
        // Built on the first call and reused, so initView and the base class share one adapter and
        // one click listener.
        if (foodAdapter == null) {
            foodAdapter = new FoodAdapter(getRecyclerView());
            foodAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Food>() {
                @Override
                public void onItemClick(View view, Food food, int position) {
                    showDosageDialog(food);
                }
            });
        }
        return foodAdapter;
    }

    static class FoodAdapter extends RecyclerAdapter<Food, FoodHolder> {

        FoodAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.item_food;
        }

        @Override
        protected FoodHolder createItemViewHolder(View itemView, int viewType) {
            return new FoodHolder(itemView);
        }

        @Override
        protected void onBindItemViewHolder(FoodHolder holder, int position, int dataPosition, boolean payload) {
            holder.bindView(getData().get(position));
        }
    }

    static class FoodHolder extends RecyclerViewHolder<Food> {
        ImageView icon;
        TextView name;
        TextView intake;
        View selected;

        FoodHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.food_icon);
            name = itemView.findViewById(R.id.food_name);
            intake = itemView.findViewById(R.id.food_intake);
            selected = itemView.findViewById(R.id.food_selected);
        }

        @Override
        public void bindView(Food data) {
            // The image is circle-cropped into the row icon.
            Glide.with(itemView.getContext())
                    .load(data.image)
                    .apply(new RequestOptions().circleCrop())
                    .into(icon);
            name.setText(data.name);
            // Both branches set every view, because a recycled holder keeps the last row's state.
            if (data.isSelect) {
                intake.setVisibility(View.VISIBLE);
                // A null unit adds nothing, so num 2.0 with no unit reads "2".
                intake.setText(formatNum(data.num) + (data.unitStr != null ? data.unitStr : ""));
                selected.setVisibility(View.VISIBLE);
            } else {
                intake.setVisibility(View.GONE);
                selected.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 2.0 shows as "2", 2.5 as "2.5".
         */
        static String formatNum(float num) {
            // Compares the float with its int truncation, so the two are equal only when there is
            // no fractional part.
            return num == (int) num ? String.valueOf((int) num) : String.valueOf(num);
        }
    }
}
