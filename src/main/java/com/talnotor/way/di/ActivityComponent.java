/*
 * Dagger component that injects dependencies into the app's activities, one graph per activity
 * scope. It depends on AppComponent, so besides ActivityModule its graph can use only the objects
 * AppComponent exposes through its getter methods, and it extends the shared mvp ActivityComponent
 * interface.
 */
package com.talnotor.way.di;

import com.talnotor.mvp.injection.modules.ActivityModule;
import com.talnotor.mvp.injection.scopes.PerActivity;
import com.talnotor.way.ui.daily.DailyActivity;
import com.talnotor.way.ui.daily.DairyBlogActivity;
import com.talnotor.way.ui.daily.MediaRecordActivity;
import com.talnotor.way.ui.daily.SelectFoodActivity;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.talnotor.way.ui.health.HealthActivity;
import com.talnotor.way.ui.help.HelpActivity;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.range.RangeActivity;
import com.talnotor.way.ui.report.DailyFoodReportActivity;
import com.talnotor.way.ui.report.ReportListActivity;
import com.talnotor.way.ui.splash.SplashActivity;
import com.talnotor.way.ui.useraccount.AboutUsActivity;
import com.talnotor.way.ui.useraccount.FeedBackActivity;
import com.talnotor.way.ui.useraccount.ForgetPasswordActivity;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.talnotor.way.ui.useraccount.RegisterActivity;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.talnotor.way.ui.userinfo.UserInfoActivity;
import com.talnotor.way.wxapi.WXEntryActivity;

import dagger.Component;

/**
 * Dagger component for injecting activities.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent extends com.talnotor.mvp.injection.components.ActivityComponent {
    void inject(DailyActivity activity);
    void inject(SelectFoodActivity activity);
    void inject(DairyBlogActivity activity);
    void inject(FoodDetialActivity activity);
    void inject(RangeActivity activity);
    void inject(MainActivity activity);
    void inject(SetupActivity activity);
    void inject(UserInfoActivity activity);
    void inject(LoginActivity activity);
    void inject(RegisterActivity activity);
    void inject(ForgetPasswordActivity activity);
    void inject(DailyFoodReportActivity activity);
    void inject(MediaRecordActivity activity);
    void inject(SplashActivity activity);
    void inject(InvestigateActivity activity);
    void inject(FeedBackActivity activity);
    void inject(AboutUsActivity activity);
    void inject(ReportListActivity activity);
    void inject(HealthActivity activity);
    void inject(HelpActivity activity);
    void inject(WXEntryActivity activity);
    /**
     * Two different WXEntryActivity classes from separate packages are both injected; the
     * overloads are told apart by their parameter types, so this one needs its fully qualified
     * name.
     */
    void inject(com.pridelia.pridelia.wxapi.WXEntryActivity activity);
}
