/*
 * Opens a static help screen whose only code sets up an app bar with a back arrow and a help
 * title.
 */
package com.talnotor.way.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

/**
 * Static help screen explaining the app's features; the text lives in the layout.
 */
public class HelpActivity extends ActivityView<HelpPresenter> {

    /**
     * No new-task flag is added, so the context should be an Activity; on Android, starting an
     * activity this way from a non-Activity context fails.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app bar is a fragment placed in appbar_container, and its back arrow simply finishes
        // this activity.
        AppBarFragment appBarFragment = new AppBarFragment()
                .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "帮助"));
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost that
        // this transaction may be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();
    }
}
