/*
 * Screen for picking foods for a diet record. It shows one FoodFragment per FoodSet in a ViewPager
 * linked to a SlidingTabLayout, a search box that drives an autocomplete popup, and a gallery
 * button. The presenter supplies the tabs through setTabData and the search results through
 * showAutoCompleteList. Each fragment's selection changes go back to the presenter and set a badge
 * count on that fragment's tab. Picked images go to MediaRecordActivity, and the DinnerBlog its
 * presenter posts under "create_media" returns here over RxBus and is handed to the presenter. The
 * selected tab index survives recreation through the saved instance state.
 */
package com.talnotor.way.ui.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnotor.mvp.appbar.AppBarBuilder;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.mvp.widget.GetImageDialog;
import com.talnotor.service.entity.daily.DinnerBlog;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.appbar.TwoTitleBarBuilder;
import com.talnotor.way.ui.dialog.SeachPopupWindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectFoodActivity extends ActivityView<SelectFoodActivityPresenter> {

    /**
     * Intent extra keys: the id is stored as a long and the diet type as an int by startActivity.
     */
    public static final String KEY_DIRT_ID = "KEY_DIRT_ID";
    public static final String KEY_DIET_TYPE = "KEY_DIET_TYPE";

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tabpager)
    ViewPager tabPager;

    ArrayList<CustomTabEntity> entities;
    List<Fragment> fragments = new ArrayList<>();
    public static final String KEY_POSITION = "key_position";
    /**
     * Index of the selected tab. Both the tab listener and the page listener update it, and
     * onSaveInstanceState saves it.
     */
    private int positionTab = 0;
    @BindView(R.id.count)
    TextView count;
    TwoTitleBarBuilder appBarBuilder;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.search_layout)
    View searchLayout;

    SeachPopupWindow seachPopupWindow;
    GetImageDialog getImageDialog;

    public static void startActivity(Context context, long id, int type) {
        Intent intent = new Intent(context, SelectFoodActivity.class);
        intent.putExtra(KEY_DIET_TYPE, type);
        intent.putExtra(KEY_DIRT_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_food_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state, the screen starts on the first tab.
        positionTab = (savedInstanceState != null) ? savedInstanceState.getInt(KEY_POSITION, 0) : 0;
        initView();
        // Registered from onCreate until onDestroy rather than around resume, so "create_media"
        // events still arrive while MediaRecordActivity is on top.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    void initView() {
        appBarBuilder = new TwoTitleBarBuilder();
        TransAppBarFragment appBarFragment = appBarBuilder.setType(AppBarBuilder.TYPE_SECOND_FRAGMENT)
            .setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }).setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.addFood();
                }
            }).builder();
        // commitAllowingStateLoss avoids the exception a plain commit throws once the state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
        appBarBuilder.setcTitle("添加食物");
        appBarBuilder.setrTitle("完成");
        // Non-empty text asks the presenter for suggestions, and clearing the field dismisses the
        // popup. The popup is created later in this method, before any typing can occur.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    presenter.getAutoCompleteList(s.toString());
                } else {
                    seachPopupWindow.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        seachPopupWindow = new SeachPopupWindow(this, searchLayout, new SeachPopupWindow.OnItemClickListener() {
            @Override
            public void onClick(Food food) {
                // Foods without a positive id are ignored, so only those fetch details.
                if (food.id > 0) {
                    presenter.getFoodDetial(food.id, food.name);
                }
            }
        });
    }

    /**
     * Replaces the tab titles and fragments with new ones. The two listeners keep the tab strip
     * and pager in step in both directions, and the saved positionTab is applied to both after the
     * adapter is set. An offscreen limit of 5 keeps up to five pages on each side attached, so
     * their fragments are not destroyed while the user switches tabs.
     */
    public void setTabData(ArrayList<CustomTabEntity> entities, List<FoodSet> foodSets) {
        this.entities = entities;
        fragments.clear();
        createFoodFragment(foodSets);
        tabPager.setOffscreenPageLimit(5);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                SelectFoodActivity.this.positionTab = position;
                tabPager.setCurrentItem(position);
            }
        });

        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SelectFoodActivity.this.positionTab = position;
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(tabPager);
        tabLayout.setCurrentTab(positionTab);
        tabPager.setCurrentItem(positionTab);
    }


    /**
     * Reads the outer fragments and entities lists, so entities must have at least as many items
     * as fragments, or getPageTitle goes out of range.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return entities.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Appends one fragment per FoodSet. finalI fixes each callback to its own tab: selecting 3
     * foods in the second set shows badge 3 on tab 1, and an empty selection hides that badge.
     */
    void createFoodFragment(List<FoodSet> foodSets) {
        for (int i = 0; i < foodSets.size(); i++) {
            final int finalI = i;
            fragments.add(FoodFragment.setCallback(new FoodFragment.AddCallback() {
                @Override
                public void add(HashSet<Food> foods, Food food) {
                    if (foods.size() == 0) {
                        tabLayout.hideMsg(finalI);
                    } else {
                        tabLayout.showMsg(finalI, foods.size());
                    }
                    presenter.selectFood(foods, food);
                }
            }, foodSets.get(i).list));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, positionTab);
    }

    @OnClick(R.id.media_record)
    void takePhoto() {
        // Opens the gallery for images only, compressed to at most 100 KB, under request code 188,
        // which onActivityResult matches.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .compress(true)
            .compressMaxKB(100)
            .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For 188 the compressed paths are collected, and
        // MediaRecordActivity opens only if at least one was picked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> pics = new ArrayList<>();
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia localMedia : selectList) {
                            pics.add(localMedia.getCompressPath());
                        }
                    }
                    if (pics.size() > 0) {
                        MediaRecordActivity.startActivity(this, pics);
                    }

                    break;
            }
        }
    }

    /**
     * Receives, on the main thread, the blog that MediaRecordPresenter posts after a successful
     * upload.
     */
    @Subscribe(
        tags = {
            @Tag("create_media")
        },
        thread = EventThread.MAIN_THREAD
    )
    public void createMeidaDairy(DinnerBlog dinnerBlog) {
        presenter.addMediaEntity(dinnerBlog);
    }

    void showMediaCount(int count) {
        // Zero makes the count INVISIBLE, which keeps its layout space; otherwise it shows the
        // number as text, so 2 becomes "2".
        if (count == 0) {
            this.count.setVisibility(View.INVISIBLE);
        } else {
            this.count.setVisibility(View.VISIBLE);
            this.count.setText(count + "");
        }
    }

    public void showAutoCompleteList(List<Food> list) {
        // The popup must already exist, which initView ensures before any text can be typed.
        seachPopupWindow.showAutoCompleteList(list);
    }

}
