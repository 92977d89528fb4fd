/*
 * Builds a per-fragment graph that draws shared services from an AppComponent and injects
 * presenters into fragment types. initialize turns each needed AppComponent getter into a small
 * Factory that calls the getter on every get and throws on null. It feeds those wrappers into
 * presenter factories and wraps each presenter provider in a members injector. Each inject method
 * only hands its fragment to the matching injector. Only the Fragment provider and the
 * AppBarPresenter provider are DoubleCheck-wrapped, so within one component those two always yield
 * one instance. The other presenter providers are not cached here.
 */
package com.talnotor.way.di;

import android.support.v4.app.Fragment;

import com.talnotor.mvp.appbar.AppBarFragment;
import com.talnotor.mvp.appbar.AppBarFragment_MembersInjector;
import com.talnotor.mvp.appbar.AppBarPresenter;
import com.talnotor.mvp.appbar.AppBarPresenter_Factory;
import com.talnotor.mvp.appbar.TransAppBarFragment;
import com.talnotor.mvp.appbar.TransAppBarFragment_MembersInjector;
import com.talnotor.mvp.injection.modules.FragmentModule;
import com.talnotor.mvp.injection.modules.FragmentModule_ProvideFragmentFactory;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIUser;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.ui.daily.FoodFragment;
import com.talnotor.way.ui.daily.FoodFragment_MembersInjector;
import com.talnotor.way.ui.daily.FoodPresenter;
import com.talnotor.way.ui.daily.FoodPresenter_Factory;
import com.talnotor.way.ui.frequency.FoodCatelogFragment;
import com.talnotor.way.ui.frequency.FoodCatelogFragment_MembersInjector;
import com.talnotor.way.ui.frequency.FoodCatelogPresenter;
import com.talnotor.way.ui.frequency.FoodCatelogPresenter_Factory;
import com.talnotor.way.ui.frequency.FoodTypeFragment;
import com.talnotor.way.ui.frequency.FoodTypeFragment_MembersInjector;
import com.talnotor.way.ui.frequency.FoodTypePresenter;
import com.talnotor.way.ui.frequency.FoodTypePresenter_Factory;
import com.talnotor.way.ui.health.HealthReportFragment;
import com.talnotor.way.ui.health.HealthReportFragment_MembersInjector;
import com.talnotor.way.ui.health.HealthReportPresenter_Factory;
import com.talnotor.way.ui.investigate.InvestigateCatalogFragment;
import com.talnotor.way.ui.investigate.InvestigateCatalogFragment_MembersInjector;
import com.talnotor.way.ui.investigate.InvestigateCatalogPresenter;
import com.talnotor.way.ui.investigate.InvestigateCatalogPresenter_Factory;
import com.talnotor.way.ui.main.MainFragmentPresenter_Factory;
import com.talnotor.way.ui.main.MenuFragment;
import com.talnotor.way.ui.main.MenuFragmentPresenter_Factory;
import com.talnotor.way.ui.main.MenuFragment_MembersInjector;
import com.talnotor.way.ui.main.MianFragment;
import com.talnotor.way.ui.main.MianFragment_MembersInjector;
import com.talnotor.way.ui.question.ChioceQuestionFragment;
import com.talnotor.way.ui.question.ChioceQuestionFragment_MembersInjector;
import com.talnotor.way.ui.question.ChioceQuestionPresenter_Factory;
import com.talnotor.way.ui.range.RangeFragment;
import com.talnotor.way.ui.range.RangeFragment_MembersInjector;
import com.talnotor.way.ui.range.RangePresenter;
import com.talnotor.way.ui.range.RangePresenter_Factory;
import com.talnotor.way.ui.userinfo.PageFragement;
import com.talnotor.way.ui.userinfo.PageFragement_MembersInjector;
import com.talnotor.way.ui.userinfo.PagePresenter;
import com.talnotor.way.ui.userinfo.PagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Shared by the TransAppBarFragment and AppBarFragment injectors. Since it is
   * DoubleCheck-wrapped, both fragment types injected by one component receive the same presenter.
   */
  private Provider<AppBarPresenter> appBarPresenterProvider;

  private MembersInjector<TransAppBarFragment> transAppBarFragmentMembersInjector;

  private MembersInjector<AppBarFragment> appBarFragmentMembersInjector;

  /**
   * The get-prefixed providers delegate to the matching AppComponent getter and add nothing of
   * their own.
   */
  private Provider<LocalPersistent> getLocalPersistentProvider;

  private Provider<APICommon> getAPICommonProvider;

  private Provider<APIUser> getAPIUserProvider;

  private Provider<Fragment> provideFragmentProvider;

  /**
   * Raw Provider: no presenter type is imported for it in this file. The same applies to the main,
   * question and health-report presenter providers.
   */
  private Provider menuFragmentPresenterProvider;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private Provider<APIInvestion> getAPIInvestionProvider;

  private Provider mainFragmentPresenterProvider;

  private MembersInjector<MianFragment> mianFragmentMembersInjector;

  private Provider<DatabaseHelper> getDatabaseHelperProvider;

  private Provider<CacheManager> getCacheManagerProvider;

  private Provider chioceQuestionPresenterProvider;

  private MembersInjector<ChioceQuestionFragment> chioceQuestionFragmentMembersInjector;

  private Provider<PagePresenter> pagePresenterProvider;

  private MembersInjector<PageFragement> pageFragementMembersInjector;

  private Provider<FoodTypePresenter> foodTypePresenterProvider;

  private MembersInjector<FoodTypeFragment> foodTypeFragmentMembersInjector;

  private Provider<RangePresenter> rangePresenterProvider;

  private MembersInjector<RangeFragment> rangeFragmentMembersInjector;

  private Provider<FoodPresenter> foodPresenterProvider;

  private MembersInjector<FoodFragment> foodFragmentMembersInjector;

  private Provider<InvestigateCatalogPresenter> investigateCatalogPresenterProvider;

  private MembersInjector<InvestigateCatalogFragment> investigateCatalogFragmentMembersInjector;

  private Provider healthReportPresenterProvider;

  private MembersInjector<HealthReportFragment> healthReportFragmentMembersInjector;

  private Provider<FoodCatelogPresenter> foodCatelogPresenterProvider;

  private MembersInjector<FoodCatelogFragment> foodCatelogFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing FragmentModule or
   * AppComponent.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here too. Every delegating Factory must be assigned before the presenter
   * factories that take it, or those factories would receive a null field.
   */
  private void initialize(final Builder builder) {
    this.provideFragmentProvider =
        DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule));
    // Every presenter factory in this method gets MembersInjectors.noOp(), so no member injection
    // is run on the presenters themselves.
    this.appBarPresenterProvider =
        DoubleCheck.provider(
            AppBarPresenter_Factory.create(
                MembersInjectors.noOp()));
    this.transAppBarFragmentMembersInjector =
        TransAppBarFragment_MembersInjector.create(
            this.appBarPresenterProvider);
    this.appBarFragmentMembersInjector =
        AppBarFragment_MembersInjector.create(
            this.appBarPresenterProvider);
    // The anonymous Factory copies builder.appComponent into a final field when it is created.
    // Each get then calls the component afresh, and a null result raises NullPointerException with
    // the given message.
    this.getLocalPersistentProvider =
        new Factory<LocalPersistent>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalPersistent get() {
            return Preconditions.checkNotNull(
                appComponent.getLocalPersistent(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getAPICommonProvider =
        new Factory<APICommon>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APICommon get() {
            return Preconditions.checkNotNull(
                appComponent.getAPICommon(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getAPIUserProvider =
        new Factory<APIUser>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APIUser get() {
            return Preconditions.checkNotNull(
                appComponent.getAPIUser(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not cached, so each MenuFragment injection asks the factory again, with LocalPersistent,
    // APICommon and APIUser as inputs.
    this.menuFragmentPresenterProvider =
        MenuFragmentPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getLocalPersistentProvider,
            this.getAPICommonProvider,
            this.getAPIUserProvider);
    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(
            this.menuFragmentPresenterProvider);
    // Assigned here because the main, question, range, food, health-report and food-catalogue
    // presenters below all need it.
    this.getAPIInvestionProvider =
        new Factory<APIInvestion>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public APIInvestion get() {
            return Preconditions.checkNotNull(
                appComponent.getAPIInvestion(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Its injector is the one used for MianFragment, and its inputs are LocalPersistent and
    // APIInvestion.
    this.mainFragmentPresenterProvider =
        MainFragmentPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getLocalPersistentProvider,
            this.getAPIInvestionProvider);
    this.mianFragmentMembersInjector =
        MianFragment_MembersInjector.create(
            this.mainFragmentPresenterProvider);
    // The DatabaseHelper and CacheManager wrappers must exist before the question presenter that
    // follows takes them.
    this.getDatabaseHelperProvider =
        new Factory<DatabaseHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DatabaseHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes four inputs: APIInvestion, DatabaseHelper, CacheManager and LocalPersistent.
    // FoodCatelogPresenter_Factory below receives the same four in the same order.
    this.chioceQuestionPresenterProvider =
        ChioceQuestionPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getAPIInvestionProvider,
            this.getDatabaseHelperProvider,
            this.getCacheManagerProvider,
            this.getLocalPersistentProvider);
    this.chioceQuestionFragmentMembersInjector =
        ChioceQuestionFragment_MembersInjector.create(
            this.chioceQuestionPresenterProvider);
    // The only presenter here that takes no service from AppComponent.
    this.pagePresenterProvider =
        PagePresenter_Factory.create(MembersInjectors.noOp());
    this.pageFragementMembersInjector =
        PageFragement_MembersInjector.create(this.pagePresenterProvider);
    // Needs only DatabaseHelper.
    this.foodTypePresenterProvider =
        FoodTypePresenter_Factory.create(
            MembersInjectors.noOp(), this.getDatabaseHelperProvider);
    this.foodTypeFragmentMembersInjector =
        FoodTypeFragment_MembersInjector.create(
            this.foodTypePresenterProvider);
    this.rangePresenterProvider =
        RangePresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getAPIInvestionProvider,
            this.getLocalPersistentProvider);
    this.rangeFragmentMembersInjector =
        RangeFragment_MembersInjector.create(
            this.rangePresenterProvider);
    this.foodPresenterProvider =
        FoodPresenter_Factory.create(
            MembersInjectors.noOp(), this.getAPIInvestionProvider);
    this.foodFragmentMembersInjector =
        FoodFragment_MembersInjector.create(
            this.foodPresenterProvider);
    // Uses local state and the cache, but no API facade.
    this.investigateCatalogPresenterProvider =
        InvestigateCatalogPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getLocalPersistentProvider,
            this.getCacheManagerProvider);
    this.investigateCatalogFragmentMembersInjector =
        InvestigateCatalogFragment_MembersInjector.create(
            this.investigateCatalogPresenterProvider);
    // Uses APICommon, APIInvestion and DatabaseHelper.
    this.healthReportPresenterProvider =
        HealthReportPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getAPICommonProvider,
            this.getAPIInvestionProvider,
            this.getDatabaseHelperProvider);
    this.healthReportFragmentMembersInjector =
        HealthReportFragment_MembersInjector.create(
            this.healthReportPresenterProvider);
    this.foodCatelogPresenterProvider =
        FoodCatelogPresenter_Factory.create(
            MembersInjectors.noOp(),
            this.getAPIInvestionProvider,
            this.getDatabaseHelperProvider,
            this.getCacheManagerProvider,
            this.getLocalPersistentProvider);
    this.foodCatelogFragmentMembersInjector =
        FoodCatelogFragment_MembersInjector.create(
            this.foodCatelogPresenterProvider);
  }

  /**
   * Cached by DoubleCheck, so every call returns the fragment that FragmentModule supplied first.
   */
  @Override
  public Fragment getFragment() {
    return provideFragmentProvider.get();
  }

  /**
   * Both app-bar inject methods draw on the same cached presenter provider.
   */
  @Override
  public void inject(TransAppBarFragment transAppBarFragment) {
    transAppBarFragmentMembersInjector.injectMembers(transAppBarFragment);
  }

  @Override
  public void inject(AppBarFragment appBarFragment) {
    appBarFragmentMembersInjector.injectMembers(appBarFragment);
  }

  /**
   * Each inject call hands the fragment to its members injector, which in turn requests a
   * presenter from its provider.
   */
  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  @Override
  public void inject(MianFragment mianFragment) {
    mianFragmentMembersInjector.injectMembers(mianFragment);
  }

  @Override
  public void inject(ChioceQuestionFragment chioceQuestionFragment) {
    chioceQuestionFragmentMembersInjector.injectMembers(chioceQuestionFragment);
  }

  @Override
  public void inject(PageFragement pageFragement) {
    pageFragementMembersInjector.injectMembers(pageFragement);
  }

  @Override
  public void inject(FoodTypeFragment foodTypeFragment) {
    foodTypeFragmentMembersInjector.injectMembers(foodTypeFragment);
  }

  @Override
  public void inject(RangeFragment rangeFragment) {
    rangeFragmentMembersInjector.injectMembers(rangeFragment);
  }

  @Override
  public void inject(FoodFragment foodFragment) {
    foodFragmentMembersInjector.injectMembers(foodFragment);
  }

  @Override
  public void inject(InvestigateCatalogFragment investigateCatalogFragment) {
    investigateCatalogFragmentMembersInjector.injectMembers(investigateCatalogFragment);
  }

  @Override
  public void inject(HealthReportFragment healthReportFragment) {
    healthReportFragmentMembersInjector.injectMembers(healthReportFragment);
  }

  @Override
  public void inject(FoodCatelogFragment foodCatelogFragment) {
    foodCatelogFragmentMembersInjector.injectMembers(foodCatelogFragment);
  }

  /**
   * Both the module and the parent component are required. Setters throw at once on null, and
   * build throws IllegalStateException for whichever is unset, checking FragmentModule first.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
