/*
 * Hosts the health information survey flow. The integer type on the launching intent picks the
 * first fragment, an app bar with a back arrow sits above it, and a Navigation object manages the
 * fragments from then on. The activity registers with RxBus in onCreate and unregisters in
 * onDestroy. In between, its main-thread subscribers react to tagged events: a Catalog or FoodSet
 * posted under "SHOW_FRAGMENT_EVENT_TAG" shows a reused fragment, and "BACK_EVENT_TAG" goes back
 * one or two levels. The hardware back key is also routed through Navigation.
 */
package com.talnotor.way.ui.investigate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.base.view.activity.ActivityView;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.way.Constants;
import com.talnotor.way.R;
import com.talnotor.way.di.ActivityComponent;
import com.talnotor.way.ui.frequency.FoodCatelogFragment;
import com.talnotor.way.ui.frequency.FoodTypeFragment;
import com.talnotor.way.ui.health.HealthReportFragment;
import com.talnotor.way.ui.investigate.adapter.Catalog;
import com.talnotor.way.ui.question.ChioceQuestionFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class InvestigateActivity extends ActivityView<InvestigatePresenter> {
    /**
     * Intent extra key under which startActivity stores the survey type; onCreate reads it back,
     * defaulting to 0 when absent.
     */
    public static final String TYPE = "type";

    /**
     * These three fragments are created once with the activity and reused on every event that
     * shows them, so setType and setFoodSet reconfigure the same instance rather than build a new
     * one.
     */
    FoodTypeFragment foodTypeFragment = new FoodTypeFragment();
    ChioceQuestionFragment chioceQuestionFragment = new ChioceQuestionFragment();
    HealthReportFragment healthReportFragment = new HealthReportFragment();
    AppBarFragment appBarFragment;
    Navigation navigation;

    int type;

    /**
     * Callers pass a survey type; any value not matched by the JOUR, SUPER or APP checks in
     * onCreate opens the catalog list.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, InvestigateActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister call in onDestroy; between the two, the tagged subscriber
        // methods below receive bus events.
        RxBus.get().register(this);


        appBarFragment = new AppBarFragment();
        appBarFragment.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        appBarFragment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation field is read only when the arrow is tapped; it is assigned at
                // the end of onCreate, after this listener is installed.
                navigation.back();
            }
        });
        // These arguments give an initial title, which is replaced below by the name for the
        // chosen type.
        appBarFragment.setArguments(AppBarFragment.getStartParams(AppBarFragment.TYPE_SECOND_FRAGMENT, "健康信息调查"));
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of the change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commitAllowingStateLoss();


        type = getIntent().getIntExtra(TYPE, 0);
        // The title is looked up in NAMES by the same type value that selects the fragment below.
        appBarFragment.setTitle(Constants.InvestionType.NAMES.get(type));
        Fragment mainFrament;
        // Example: JOUR opens a question fragment set to SWPLFRM, SUPER opens the food catalog,
        // APP opens a question fragment set to Catalog.TYPE_APP, and every other value opens
        // InvestigateCatalogFragment.
        if (type == Constants.InvestionType.JOUR) {
            mainFrament = new ChioceQuestionFragment();
            ((ChioceQuestionFragment) mainFrament).setType(Constants.QuestionType.SWPLFRM, "");
        } else if (type == Constants.InvestionType.SUPER) {
            mainFrament = new FoodCatelogFragment();
        } else if (type == Constants.InvestionType.APP) {
            mainFrament = new ChioceQuestionFragment();
            ((ChioceQuestionFragment) mainFrament).setType(Catalog.TYPE_APP, "");
        } else {
            mainFrament = new InvestigateCatalogFragment();
        }

        // The root fragment is tagged with its class name, so the fragment manager can find it by
        // that name.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFrament, mainFrament.getClass().getName()).commitAllowingStateLoss();
        // Navigation is built only after the root fragment is committed and is given that fragment
        // and this activity; the subscribers, the back arrow and the back key all depend on this
        // field.
        navigation = new Navigation(mainFrament, this);
    }

    @Subscribe(tags = {
            @Tag("SHOW_FRAGMENT_EVENT_TAG")
    }, thread = EventThread.MAIN_THREAD)
    public void showFragment(Catalog catalog) {
        // Health catalogs set the app bar title from QuestionType.NAMES. Other catalogs keep the
        // current title and pass their filter and name on to the question fragment.
        if (Catalog.isHealth(catalog.type)) {
            // TYPE_HEALTH_TIJIANBB shows the health report fragment, while the question fragment
            // is still set to that type.
            if (catalog.type == Catalog.TYPE_HEALTH_TIJIANBB) {
                appBarFragment.setTitle(Constants.QuestionType.NAMES.get(catalog.type));
                chioceQuestionFragment.setType(catalog.type, "");
                navigation.showFragment(healthReportFragment);
            } else {
                appBarFragment.setTitle(Constants.QuestionType.NAMES.get(catalog.type));
                chioceQuestionFragment.setType(catalog.type, "");
                navigation.showFragment(chioceQuestionFragment);
            }
        } else {
            chioceQuestionFragment.setType(catalog.type, catalog.filter, catalog.name);
            navigation.showFragment(chioceQuestionFragment);
        }
    }

    @Subscribe(tags = {
            @Tag("SHOW_FRAGMENT_EVENT_TAG")
    }, thread = EventThread.MAIN_THREAD)
    public void showFragment(FoodSet foodSet) {
        // The same FoodTypeFragment instance receives each new food set before Navigation shows
        // it.
        foodTypeFragment.setFoodSet(foodSet);
        navigation.showFragment(foodTypeFragment);
    }

    @Subscribe(tags = {
            @Tag("BACK_EVENT_TAG")
    }, thread = EventThread.MAIN_THREAD)
    public void back(Catalog catalog) {
        // Example: in a SUPER survey, a back event whose catalog type is anything other than
        // TYPE_SWZY goes back twice. TYPE_SWZY, or any other survey type, goes back once.
        if (type == Constants.InvestionType.SUPER && catalog.type != Catalog.TYPE_SWZY) {
            navigation.back();
        }
        navigation.back();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching this activity while
        // it is torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped and false is returned, so what happens on
        // back is decided by Navigation.back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigation.back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
