/*
 * Shows a fixed screen whose only wiring is a back-arrow app bar. startActivity opens it from any
 * Context, and injectComponent hands the activity to the activity component. getLayoutId supplies
 * the layout, and onCreate fills R.id.appbar_container with an AppBarFragment whose navigation
 * icon finishes the screen.
 */
package com.talnotor.way.ui.useraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

/**
 * Static about screen: app name and a short introduction.
 */
public class AboutUsActivity extends ActivityView<AboutUsActivityPresenter> {

    /**
     * Carries no extras, so the screen looks the same however it is opened.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarFragment appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The start params pick the second-level app bar style and the title text shown in it.
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "关于我们"));
        // replace, not add, so a recreated activity swaps out the restored app bar instead of
        // stacking a second one in the same container.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
    }
}
