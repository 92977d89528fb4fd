/*
 * Builds the per-activity dependency graph. A Builder collects an ActivityModule and an
 * AppComponent, build() checks that both are present, and the constructor runs initialize() once
 * to wire every provider and members injector into fields. Eight providers forward to getters on
 * the AppComponent, and the presenter providers are built on top of them. Each activity's members
 * injector is then built from its presenter provider, so initialize() must assign a provider
 * before anything that consumes it. After construction the fields are never reassigned:
 * getActivity() and each inject overload only read them. Three providers (the activity,
 * SplashPresenter and LoginPresenter) are wrapped in DoubleCheck, so each yields one instance per
 * component.
 */
package com.talnotor.way.di;

import android.app.Activity;

import com.talnotor.mvp.injection.modules.ActivityModule;
import com.talnotor.mvp.injection.modules.ActivityModule_ProvideActivityFactory;
import com.talnotor.mvp.utils.GlideCatch;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.ui.daily.DailyActivity;
import com.talnotor.way.ui.daily.DailyActivity_MembersInjector;
import com.talnotor.way.ui.daily.DailyPresenter;
import com.talnotor.way.ui.daily.DailyPresenter_Factory;
import com.talnotor.way.ui.daily.DairyBlogActivity;
import com.talnotor.way.ui.daily.DairyBlogActivityPresenter_Factory;
import com.talnotor.way.ui.daily.DairyBlogActivity_MembersInjector;
import com.talnotor.way.ui.daily.MediaRecordActivity;
import com.talnotor.way.ui.daily.MediaRecordActivity_MembersInjector;
import com.talnotor.way.ui.daily.MediaRecordPresenter;
import com.talnotor.way.ui.daily.MediaRecordPresenter_Factory;
import com.talnotor.way.ui.daily.SelectFoodActivity;
import com.talnotor.way.ui.daily.SelectFoodActivityPresenter;
import com.talnotor.way.ui.daily.SelectFoodActivityPresenter_Factory;
import com.talnotor.way.ui.daily.SelectFoodActivity_MembersInjector;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.talnotor.way.ui.food.FoodDetialActivityPresenter_Factory;
import com.talnotor.way.ui.food.FoodDetialActivity_MembersInjector;
import com.talnotor.way.ui.health.HealthActivity;
import com.talnotor.way.ui.health.HealthActivityPresenter_Factory;
import com.talnotor.way.ui.health.HealthActivity_MembersInjector;
import com.talnotor.way.ui.help.HelpActivity;
import com.talnotor.way.ui.help.HelpActivity_MembersInjector;
import com.talnotor.way.ui.help.HelpPresenter_Factory;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.investigate.InvestigateActivity_MembersInjector;
import com.talnotor.way.ui.investigate.InvestigatePresenter;
import com.talnotor.way.ui.investigate.InvestigatePresenter_Factory;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.main.MainActivity_MembersInjector;
import com.talnotor.way.ui.main.MainPresenter_Factory;
import com.talnotor.way.ui.range.RangeActivity;
import com.talnotor.way.ui.range.RangeActivityPresenter_Factory;
import com.talnotor.way.ui.range.RangeActivity_MembersInjector;
import com.talnotor.way.ui.report.DailyFoodReportActivity;
import com.talnotor.way.ui.report.DailyFoodReportActivityPresenter_Factory;
import com.talnotor.way.ui.report.DailyFoodReportActivity_MembersInjector;
import com.talnotor.way.ui.report.ReportListActivity;
import com.talnotor.way.ui.report.ReportListActivityPresenter_Factory;
import com.talnotor.way.ui.report.ReportListActivity_MembersInjector;
import com.talnotor.way.ui.splash.SplashActivity;
import com.talnotor.way.ui.splash.SplashActivity_MembersInjector;
import com.talnotor.way.ui.splash.SplashPresenter;
import com.talnotor.way.ui.splash.SplashPresenter_Factory;
import com.talnotor.way.ui.useraccount.AboutUsActivity;
import com.talnotor.way.ui.useraccount.AboutUsActivityPresenter_Factory;
import com.talnotor.way.ui.useraccount.AboutUsActivity_MembersInjector;
import com.talnotor.way.ui.useraccount.FeedBackActivity;
import com.talnotor.way.ui.useraccount.FeedBackActivity_MembersInjector;
import com.talnotor.way.ui.useraccount.FeedBackPresenter_Factory;
import com.talnotor.way.ui.useraccount.ForgetPasswordActivity;
import com.talnotor.way.ui.useraccount.ForgetPasswordActivity_MembersInjector;
import com.talnotor.way.ui.useraccount.ForgetPasswordPresenter;
import com.talnotor.way.ui.useraccount.ForgetPasswordPresenter_Factory;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.talnotor.way.ui.useraccount.LoginActivity_MembersInjector;
import com.talnotor.way.ui.useraccount.LoginPresenter;
import com.talnotor.way.ui.useraccount.LoginPresenter_Factory;
import com.talnotor.way.ui.useraccount.RegisterActivity;
import com.talnotor.way.ui.useraccount.RegisterActivity_MembersInjector;
import com.talnotor.way.ui.useraccount.RegisterPresenter;
import com.talnotor.way.ui.useraccount.RegisterPresenter_Factory;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.talnotor.way.ui.useraccount.SetupActivityPresenter_Factory;
import com.talnotor.way.ui.useraccount.SetupActivity_MembersInjector;
import com.talnotor.way.ui.userinfo.UserInfoActivity;
import com.talnotor.way.ui.userinfo.UserInfoActivityPresenter_Factory;
import com.talnotor.way.ui.userinfo.UserInfoActivity_MembersInjector;
import com.talnotor.way.wxapi.WXEntryActivity;
import com.talnotor.way.wxapi.WXEntryActivityPresenter_Factory;
import com.talnotor.way.wxapi.WXEntryActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoized in initialize(), so every getActivity() call on one component returns the object the
   * ActivityModule supplied the first time.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing in this class caches the MainPresenter it yields; each
   * get() goes to MainPresenter_Factory.
   */
  private Provider mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Shared by seven presenter providers: user info, register, login, forget password, setup and
   * both WXEntryActivity presenters. It forwards to the AppComponent on every get() instead of
   * holding an instance.
   */
  private Provider<APIUser> getAPIUserProvider;

  /**
   * Shared by eight presenter providers: user info, register, login, about us, setup, help and
   * both WXEntryActivity presenters.
   */
  private Provider<LocalPersistent> getLocalPersistentProvider;

  private Provider userInfoActivityPresenterProvider;

  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private Provider healthActivityPresenterProvider;

  private MembersInjector<HealthActivity> healthActivityMembersInjector;

  private Provider<InvestigatePresenter> investigatePresenterProvider;

  private MembersInjector<InvestigateActivity> investigateActivityMembersInjector;

  /**
   * Used by the daily, select-food and dairy blog presenter providers.
   */
  private Provider<DatabaseHelper> getDatabaseHelperProvider;

  /**
   * Used by six presenter providers: daily, select-food, both report presenters, food detail and
   * dairy blog.
   */
  private Provider<APIInvestion> getAPIInvestionProvider;

  private Provider<DailyPresenter> dailyPresenterProvider;

  private MembersInjector<DailyActivity> dailyActivityMembersInjector;

  /**
   * Used only by the select-food and dairy blog presenter providers.
   */
  private Provider<CacheManager> getCacheManagerProvider;

  private Provider<SelectFoodActivityPresenter> selectFoodActivityPresenterProvider;

  private MembersInjector<SelectFoodActivity> selectFoodActivityMembersInjector;

  /**
   * Used by the media record, feedback and setup presenter providers.
   */
  private Provider<APICommon> getAPICommonProvider;

  private Provider<MediaRecordPresenter> mediaRecordPresenterProvider;

  private MembersInjector<MediaRecordActivity> mediaRecordActivityMembersInjector;

  private Provider dailyFoodReportActivityPresenterProvider;

  private MembersInjector<DailyFoodReportActivity> dailyFoodReportActivityMembersInjector;

  private Provider reportListActivityPresenterProvider;

  private MembersInjector<ReportListActivity> reportListActivityMembersInjector;

  private Provider rangeActivityPresenterProvider;

  private MembersInjector<RangeActivity> rangeActivityMembersInjector;

  /**
   * Used by the register, login, forget password, setup and both WXEntryActivity presenter
   * providers.
   */
  private Provider<Gson> getGsonProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

  private Provider feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider aboutUsActivityPresenterProvider;

  private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

  /**
   * Its only consumer is setupActivityPresenterProvider.
   */
  private Provider<GlideCatch> getGlideCatchProvider;

  private Provider setupActivityPresenterProvider;

  private MembersInjector<SetupActivity> setupActivityMembersInjector;

  private Provider helpPresenterProvider;

  private MembersInjector<HelpActivity> helpActivityMembersInjector;

  private Provider foodDetialActivityPresenterProvider;

  private MembersInjector<FoodDetialActivity> foodDetialActivityMembersInjector;

  private Provider wXEntryActivityPresenterProvider;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private Provider wXEntryActivityPresenterProvider2;

  private MembersInjector<com.pridelia.pridelia.wxapi.WXEntryActivity>
      wXEntryActivityMembersInjector2;

  private Provider dairyBlogActivityPresenterProvider;

  private MembersInjector<DairyBlogActivity> dairyBlogActivityMembersInjector;

  /**
   * Reachable only through Builder.build(), which passes itself after its null checks, so builder
   * is non-null here; the assert restates that and runs only when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The returned Builder starts with both inputs null, and build() rejects it until
   * activityModule(...) and appComponent(...) have both been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Java passes each provider field's current value to the
   * factories, so a provider must be assigned before any line that hands it on. Moving the
   * getDatabaseHelperProvider block below dailyPresenterProvider, for example, would pass null to
   * DailyPresenter_Factory.create.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider makes the first get() call the module factory and every later get()
    // return that same Activity. It locks, so concurrent first calls still end up with one
    // instance.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // MembersInjectors.noOp() means the presenter gets no field or method injection after its
    // factory creates it; every presenter provider below passes it the same way.
    this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.noOp());

    // Built from the provider field assigned just above, which is why the presenter provider line
    // has to come first.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);

    // Memoized, so within one component every injected SplashActivity draws from the same
    // SplashPresenter. Injecting two activities calls the factory once, and the second request
    // gets the cached object.
    this.splashPresenterProvider =
        DoubleCheck.provider(SplashPresenter_Factory.create(MembersInjectors.<SplashPresenter>noOp()));

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);

    // Anonymous Factory that forwards to the AppComponent instead of storing an APIUser. Whether
    // callers share one instance depends on what AppComponent.getAPIUser() returns.
    this.getAPIUserProvider =
        new Factory<APIUser>() {
          // Copied from the builder when this factory is constructed. Calling
          // builder.appComponent(...) again after build() therefore does not change which
          // component this provider reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APIUser get() {
            // A null from the AppComponent becomes a NullPointerException with this message when
            // get() is called, not when the component is built. The other seven forwarding
            // factories behave the same way.
            return Preconditions.checkNotNull(
                appComponent.getAPIUser(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocalPersistentProvider =
        new Factory<LocalPersistent>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalPersistent get() {
            return Preconditions.checkNotNull(
                appComponent.getLocalPersistent(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the user API and LocalPersistent providers, and both had to be assigned above this
    // line.
    this.userInfoActivityPresenterProvider =
        UserInfoActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            getAPIUserProvider,
            getLocalPersistentProvider);

    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(userInfoActivityPresenterProvider);

    // Is given no providers from this component, only the no-op injector.
    this.healthActivityPresenterProvider =
        HealthActivityPresenter_Factory.create(
            MembersInjectors.noOp());

    this.healthActivityMembersInjector =
        HealthActivity_MembersInjector.create(healthActivityPresenterProvider);

    this.investigatePresenterProvider =
        InvestigatePresenter_Factory.create(MembersInjectors.<InvestigatePresenter>noOp());

    this.investigateActivityMembersInjector =
        InvestigateActivity_MembersInjector.create(investigatePresenterProvider);

    // Assigned ahead of dailyPresenterProvider and selectFoodActivityPresenterProvider, which both
    // receive it. The same provider object is handed to dairyBlogActivityPresenterProvider at the
    // end.
    this.getDatabaseHelperProvider =
        new Factory<DatabaseHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DatabaseHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getDatabaseHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAPIInvestionProvider =
        new Factory<APIInvestion>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APIInvestion get() {
            return Preconditions.checkNotNull(
                appComponent.getAPIInvestion(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not memoized, unlike the splash and login providers, so nothing here caches a DailyPresenter
    // between two inject(DailyActivity) calls.
    this.dailyPresenterProvider =
        DailyPresenter_Factory.create(
            MembersInjectors.<DailyPresenter>noOp(),
            getDatabaseHelperProvider,
            getAPIInvestionProvider);

    this.dailyActivityMembersInjector = DailyActivity_MembersInjector.create(dailyPresenterProvider);

    // Consumed only by the select-food and dairy blog presenter providers.
    this.getCacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the same three providers, in the same order, as dairyBlogActivityPresenterProvider
    // below.
    this.selectFoodActivityPresenterProvider =
        SelectFoodActivityPresenter_Factory.create(
            MembersInjectors.<SelectFoodActivityPresenter>noOp(),
            getDatabaseHelperProvider,
            getAPIInvestionProvider,
            getCacheManagerProvider);

    this.selectFoodActivityMembersInjector =
        SelectFoodActivity_MembersInjector.create(selectFoodActivityPresenterProvider);

    this.getAPICommonProvider =
        new Factory<APICommon>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APICommon get() {
            return Preconditions.checkNotNull(
                appComponent.getAPICommon(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Its only provider is getAPICommonProvider, which is assigned immediately before it.
    this.mediaRecordPresenterProvider =
        MediaRecordPresenter_Factory.create(
            MembersInjectors.<MediaRecordPresenter>noOp(), getAPICommonProvider);

    this.mediaRecordActivityMembersInjector =
        MediaRecordActivity_MembersInjector.create(mediaRecordPresenterProvider);

    // This and the report list presenter provider below each take only getAPIInvestionProvider.
    this.dailyFoodReportActivityPresenterProvider =
        DailyFoodReportActivityPresenter_Factory.create(
            MembersInjectors.noOp(), getAPIInvestionProvider);

    this.dailyFoodReportActivityMembersInjector =
        DailyFoodReportActivity_MembersInjector.create(dailyFoodReportActivityPresenterProvider);

    this.reportListActivityPresenterProvider =
        ReportListActivityPresenter_Factory.create(
            MembersInjectors.noOp(), getAPIInvestionProvider);

    this.reportListActivityMembersInjector =
        ReportListActivity_MembersInjector.create(reportListActivityPresenterProvider);

    this.rangeActivityPresenterProvider =
        RangeActivityPresenter_Factory.create(MembersInjectors.noOp());

    this.rangeActivityMembersInjector =
        RangeActivity_MembersInjector.create(rangeActivityPresenterProvider);

    // Must be assigned before register, login, forget password, setup and the two WXEntryActivity
    // presenter providers, which all receive it.
    this.getGsonProvider =
        new Factory<Gson>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the same user API, Gson and LocalPersistent providers as login and both
    // WXEntryActivity presenters, but unlike login it is not wrapped in DoubleCheck.
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.<RegisterPresenter>noOp(),
            getAPIUserProvider,
            getGsonProvider,
            getLocalPersistentProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    // The only presenter besides SplashPresenter held in DoubleCheck. If one component injects two
    // LoginActivity objects, the factory runs once and both receive the same LoginPresenter. Two
    // RegisterActivity injections, by contrast, make two get() calls on an uncached provider.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                MembersInjectors.<LoginPresenter>noOp(),
                getAPIUserProvider,
                getGsonProvider,
                getLocalPersistentProvider));

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    // Gets the user API and Gson providers but not LocalPersistent, unlike the register and login
    // presenters.
    this.forgetPasswordPresenterProvider =
        ForgetPasswordPresenter_Factory.create(
            MembersInjectors.<ForgetPasswordPresenter>noOp(), getAPIUserProvider, getGsonProvider);

    this.forgetPasswordActivityMembersInjector =
        ForgetPasswordActivity_MembersInjector.create(forgetPasswordPresenterProvider);

    this.feedBackPresenterProvider =
        FeedBackPresenter_Factory.create(MembersInjectors.noOp(), getAPICommonProvider);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(feedBackPresenterProvider);

    // Needs only LocalPersistent, like the help presenter provider below.
    this.aboutUsActivityPresenterProvider =
        AboutUsActivityPresenter_Factory.create(
            MembersInjectors.noOp(), getLocalPersistentProvider);

    this.aboutUsActivityMembersInjector =
        AboutUsActivity_MembersInjector.create(aboutUsActivityPresenterProvider);

    // Assigned just before its single consumer, setupActivityPresenterProvider.
    this.getGlideCatchProvider =
        new Factory<GlideCatch>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GlideCatch get() {
            return Preconditions.checkNotNull(
                appComponent.getGlideCatch(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the most providers of any presenter here: GlideCatch, user API, APICommon, Gson and
    // LocalPersistent. All five are assigned earlier in this method.
    this.setupActivityPresenterProvider =
        SetupActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            getGlideCatchProvider,
            getAPIUserProvider,
            getAPICommonProvider,
            getGsonProvider,
            getLocalPersistentProvider);

    this.setupActivityMembersInjector =
        SetupActivity_MembersInjector.create(setupActivityPresenterProvider);

    // Depends only on LocalPersistent.
    this.helpPresenterProvider =
        HelpPresenter_Factory.create(MembersInjectors.noOp(), getLocalPersistentProvider);

    this.helpActivityMembersInjector = HelpActivity_MembersInjector.create(helpPresenterProvider);

    // Depends only on the APIInvestion provider.
    this.foodDetialActivityPresenterProvider =
        FoodDetialActivityPresenter_Factory.create(
            MembersInjectors.noOp(), getAPIInvestionProvider);

    this.foodDetialActivityMembersInjector =
        FoodDetialActivity_MembersInjector.create(foodDetialActivityPresenterProvider);

    // Same provider set as the register and login presenters, in the same order.
    this.wXEntryActivityPresenterProvider =
        WXEntryActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            getAPIUserProvider,
            getGsonProvider,
            getLocalPersistentProvider);

    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(wXEntryActivityPresenterProvider);

    // Belongs to the WXEntryActivity in the pridelia package. It gets a separate presenter
    // provider, so the two entry activities never share a presenter instance.
    this.wXEntryActivityPresenterProvider2 =
        com.pridelia.pridelia.wxapi.WXEntryActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            getAPIUserProvider,
            getGsonProvider,
            getLocalPersistentProvider);

    this.wXEntryActivityMembersInjector2 =
        com.pridelia.pridelia.wxapi.WXEntryActivity_MembersInjector.create(
            wXEntryActivityPresenterProvider2);

    // Reuses the DatabaseHelper, APIInvestion and CacheManager providers already given to the
    // select-food presenter, so it has to stay after all three.
    this.dairyBlogActivityPresenterProvider =
        DairyBlogActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            getDatabaseHelperProvider,
            getAPIInvestionProvider,
            getCacheManagerProvider);

    // The last injector wired; nothing later in initialize() depends on it.
    this.dairyBlogActivityMembersInjector =
        DairyBlogActivity_MembersInjector.create(dairyBlogActivityPresenterProvider);
  }

  /**
   * Delegates to the memoized provider, so repeated calls return one Activity for the life of this
   * component.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Like every inject overload, this only hands its argument to the injector prepared in
   * initialize(); the matching _MembersInjector class decides what that injector sets on the
   * activity.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Any SplashPresenter this injector obtains comes from the memoized provider, so it is the same
   * one for every SplashActivity passed to this component.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    userInfoActivityMembersInjector.injectMembers(userInfoActivity);
  }

  @Override
  public void inject(HealthActivity healthActivity) {
    healthActivityMembersInjector.injectMembers(healthActivity);
  }

  @Override
  public void inject(InvestigateActivity investigateActivity) {
    investigateActivityMembersInjector.injectMembers(investigateActivity);
  }

  @Override
  public void inject(DailyActivity dailyActivity) {
    dailyActivityMembersInjector.injectMembers(dailyActivity);
  }

  @Override
  public void inject(SelectFoodActivity selectFoodActivity) {
    selectFoodActivityMembersInjector.injectMembers(selectFoodActivity);
  }

  @Override
  public void inject(MediaRecordActivity mediaRecordActivity) {
    mediaRecordActivityMembersInjector.injectMembers(mediaRecordActivity);
  }

  @Override
  public void inject(DailyFoodReportActivity dailyFoodReportActivity) {
    dailyFoodReportActivityMembersInjector.injectMembers(dailyFoodReportActivity);
  }

  @Override
  public void inject(ReportListActivity reportListActivity) {
    reportListActivityMembersInjector.injectMembers(reportListActivity);
  }

  @Override
  public void inject(RangeActivity rangeActivity) {
    rangeActivityMembersInjector.injectMembers(rangeActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  /**
   * Any presenter obtained here comes from the memoized login provider, so repeated calls on one
   * component see one LoginPresenter.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    forgetPasswordActivityMembersInjector.injectMembers(forgetPasswordActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    feedBackActivityMembersInjector.injectMembers(feedBackActivity);
  }

  @Override
  public void inject(AboutUsActivity aboutUsActivity) {
    aboutUsActivityMembersInjector.injectMembers(aboutUsActivity);
  }

  @Override
  public void inject(SetupActivity setupActivity) {
    setupActivityMembersInjector.injectMembers(setupActivity);
  }

  @Override
  public void inject(HelpActivity helpActivity) {
    helpActivityMembersInjector.injectMembers(helpActivity);
  }

  @Override
  public void inject(FoodDetialActivity foodDetialActivity) {
    foodDetialActivityMembersInjector.injectMembers(foodDetialActivity);
  }

  /**
   * Chosen by the argument's static type. This overload handles the activity in
   * com.talnotor.way.wxapi, and the next one handles the one in com.pridelia.pridelia.wxapi.
   */
  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wxEntryActivity);
  }

  @Override
  public void inject(com.pridelia.pridelia.wxapi.WXEntryActivity wxEntryActivity) {
    // Uses the second injector, whose presenter provider is not the one behind the previous
    // overload.
    wXEntryActivityMembersInjector2.injectMembers(wxEntryActivity);
  }

  @Override
  public void inject(DairyBlogActivity dairyBlogActivity) {
    dairyBlogActivityMembersInjector.injectMembers(dairyBlogActivity);
  }

  /**
   * Mutable holder for the two inputs, whose setters return this for chaining. build() may be
   * called more than once, and each call produces a separate component with its own memoized
   * providers.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Checks activityModule first, so if neither input was set the exception names ActivityModule.
     * A component is constructed only when both are present.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException from Preconditions.checkNotNull, so the
     * field is null only if this setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null check as activityModule(...). Calling it twice keeps the last value, which applies
     * only to components built afterwards.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
