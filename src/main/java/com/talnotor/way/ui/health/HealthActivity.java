/*
 * Screen that shows the shared activity_common layout with an AppBarFragment placed in its app bar
 * container. startActivity opens it from any Context. onCreate runs the parent setup before
 * initView, which builds the app bar with a back icon and adds it through a fragment transaction.
 */
package com.talnotor.way.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;

public class HealthActivity extends ActivityView<HealthActivityPresenter> {
  @Override
  protected void injectComponent() {
    ((ActivityComponent)getActivityComponent()).inject(this);
  }

  public static void startActivity(Context from) {
    // Starts the activity with no extras, so it needs no input from the caller.
    Intent intent = new Intent(from, HealthActivity.class);
    from.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common;
  }

  AppBarFragment appBarFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  void initView() {
    appBarFragment = new AppBarFragment()
            .setNavigationIcon(getResources().getDrawable(R.drawable.ic_back))
            .setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

              }
            });
    // Arguments are set before the transaction below adds the fragment, so the fragment already
    // has them when it is created.
    appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, ""));
    // replace swaps out any fragment already in the container, so a repeated call does not stack
    // app bars. commitAllowingStateLoss still commits after state has been saved, but the change
    // can then be lost on restore.
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.appbar_container, appBarFragment)
            .commitAllowingStateLoss();
  }
}
