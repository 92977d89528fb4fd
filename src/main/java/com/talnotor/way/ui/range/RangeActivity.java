/*
 * Shows three ranking pages in a ViewPager that is kept in step with a CommonTabLayout, under an
 * app bar fragment whose back icon closes the activity. The tab listener and the page listener
 * each move the other widget and record the index in positionTab. That index is written to the
 * saved-instance bundle and read back on recreation. Tab labels come from the presenter through
 * setTabData, and the inner adapter serves pages from the fragments list.
 */
package com.talnotor.way.ui.range;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.Constants.ReportType;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RangeActivity extends ActivityView<RangeActivityPresenter> {
    /**
     * Bundle key under which positionTab is saved and restored.
     */
    private static final String KEY_POSITION = "key_position";


    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tabpager)
    ViewPager tabPager;
    /**
     * Filled once in initView and read directly by TabPagerAdapter for both count and items, so
     * insertion order fixes page order: DAILY at 0, JOUR at 1, SUPER at 2.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.activity_range;
    }


    AppBarFragment appBarFragment;
    @Override protected void injectComponent() {
        ((ActivityComponent)getActivityComponent()).inject(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RangeActivity.class);
        context.startActivity(intent);
    }


    /**
     * Selected page index, 0 on a fresh start; both listeners update it so onSaveInstanceState
     * stores the latest selection.
     */
    private int positionTab = 0;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when there is no bundle or no saved key; this must run before initView,
        // which applies the value to both widgets.
        positionTab = savedInstanceState != null ? savedInstanceState.getInt(KEY_POSITION, 0): 0;
        initView();
    }

    void initView() {
        appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        finish();
                    }
                });
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // app bar replacement can then be lost on restore.
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "排行"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
        fragments.add(RangeFragment.newInstance(ReportType.DAILY));
        fragments.add(RangeFragment.newInstance(ReportType.JOUR));
        fragments.add(RangeFragment.newInstance(ReportType.SUPER));
        // A limit of 5 is above the three pages, so the ViewPager keeps every page alive instead
        // of destroying offscreen ones.
        tabPager.setOffscreenPageLimit(5);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                // Tab tap drives the pager; the matching page listener below drives the tab,
                // keeping the two selections equal.
                positionTab = position;
                tabPager.setCurrentItem(position);
            }

            @Override public void onTabReselect(int position) {
                // DO NOTHING
            }
        });
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Swipe path: the selected page moves the tab indicator and records the index for
                // saving.
                positionTab = position;
                tabLayout.setCurrentTab(position);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached after both listeners, then the restored index is applied to each
        // widget; e.g. a saved 2 opens the SUPER page with the third tab highlighted.
        tabPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setCurrentTab(positionTab);
        tabPager.setCurrentItem(positionTab);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, positionTab);
    }

    /**
     * Called by RangeActivityPresenter.onCreate; tab indices map one to one onto page indices, so
     * the label count should match the three fragments.
     */
    public void setTabData(ArrayList<CustomTabEntity> customTabEntities) {
        tabLayout.setTabData(customTabEntities);
    }


    /**
     * Returns the prebuilt instances from fragments rather than creating pages on demand;
     * FragmentPagerAdapter identifies each by its position.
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
            // Pager titles stay empty because the visible labels come from the tab layout's own
            // data.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
