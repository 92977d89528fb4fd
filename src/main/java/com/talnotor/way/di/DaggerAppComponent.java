/*
 * Builds one application-wide object graph from three modules, collected and null-checked by the
 * nested Builder. The constructor wires one DoubleCheck-wrapped provider per binding, so each
 * module method runs at most once per component and every later request returns that same
 * instance. The getters simply read those providers. Building the component calls no module
 * method. The first get on a provider pulls its whole dependency chain: for example, Retrofit is
 * built from the OkHttp client, the two converter factories and Gson, and the three API facades
 * are built from APIService plus Gson and ChopstickService.
 */
package com.talnotor.way.di;

import android.app.Application;

import com.talnotor.mvp.injection.modules.AppModule;
import com.talnotor.mvp.injection.modules.AppModule_ProvideApplicationFactory;
import com.talnotor.mvp.injection.modules.AppModule_ProvideGliCacheFactory;
import com.talnotor.mvp.utils.GlideCatch;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIService;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.converter.CustomConverterFactory;
import com.talnotor.service.converter.PartConverterFactory;
import com.talnotor.service.di.modules.APIModule;
import com.talnotor.service.di.modules.APIModule_ProvideAPICommonServiceFactory;
import com.talnotor.service.di.modules.APIModule_ProvideAPIInvestionServiceFactory;
import com.talnotor.service.di.modules.APIModule_ProvideAPIServiceFactory;
import com.talnotor.service.di.modules.APIModule_ProvideAPIUserServiceFactory;
import com.talnotor.service.di.modules.APIModule_ProvideChopstickServiceFactory;
import com.talnotor.service.di.modules.APIModule_ProvideCustomConverterFactoryFactory;
import com.talnotor.service.di.modules.APIModule_ProvideGsonFactory;
import com.talnotor.service.di.modules.APIModule_ProvideHttpLoggingInterceptorFactory;
import com.talnotor.service.di.modules.APIModule_ProvideOkHttpClientFactory;
import com.talnotor.service.di.modules.APIModule_ProvidePartConverterFactoryFactory;
import com.talnotor.service.di.modules.APIModule_ProvideRetrofitFactory;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.di.module.WayModule;
import com.talnotor.way.di.module.WayModule_ProvideCacheManagerFactory;
import com.talnotor.way.di.module.WayModule_ProvideDatabaseHelperFactory;
import com.talnotor.way.di.module.WayModule_ProvideLocalPersistentFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<GlideCatch> provideGliCacheProvider;

  /**
   * Also an input to the DatabaseHelper binding, so a DatabaseHelper request first resolves
   * LocalPersistent.
   */
  private Provider<LocalPersistent> provideLocalPersistentProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * One ChopstickService instance is shared by the custom converter factory and all three API
   * facades.
   */
  private Provider<ChopstickService> provideChopstickServiceProvider;

  private Provider<CustomConverterFactory> provideCustomConverterFactoryProvider;

  private Provider<PartConverterFactory> providePartConverterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<APIService> provideAPIServiceProvider;

  private Provider<APICommon> provideAPICommonServiceProvider;

  private Provider<APIUser> provideAPIUserServiceProvider;

  private Provider<APIInvestion> provideAPIInvestionServiceProvider;

  /**
   * Resolving CacheManager goes through DatabaseHelper and then LocalPersistent.
   */
  private Provider<CacheManager> provideCacheManagerProvider;

  /**
   * Reached only through Builder.build, which has already thrown if any of the three modules was
   * missing.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each provider is passed into the factories of later bindings, so it
   * must be assigned before any binding that takes it. Moving the Retrofit assignment above the
   * OkHttp one, for instance, would hand the Retrofit factory a null field.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(APIModule_ProvideGsonFactory.create(builder.aPIModule));
    // GlideCatch takes the cached Application provider, so it sees the same Application instance
    // that getApplication returns.
    this.provideGliCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideGliCacheFactory.create(
                builder.appModule, this.provideApplicationProvider));
    this.provideLocalPersistentProvider =
        DoubleCheck.provider(WayModule_ProvideLocalPersistentFactory.create(builder.wayModule));
    // Reads provideLocalPersistentProvider, so that field has to be assigned above this one.
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            WayModule_ProvideDatabaseHelperFactory.create(
                builder.wayModule, this.provideLocalPersistentProvider));
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            APIModule_ProvideHttpLoggingInterceptorFactory.create(builder.aPIModule));
    // Wraps the interceptor provider. The client is built, and the interceptor requested, only on
    // the first get.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            APIModule_ProvideOkHttpClientFactory.create(
                builder.aPIModule, this.provideHttpLoggingInterceptorProvider));
    this.provideChopstickServiceProvider =
        DoubleCheck.provider(APIModule_ProvideChopstickServiceFactory.create(builder.aPIModule));
    // The converter factory receives the shared ChopstickService provider rather than its own
    // instance.
    this.provideCustomConverterFactoryProvider =
        DoubleCheck.provider(
            APIModule_ProvideCustomConverterFactoryFactory.create(
                builder.aPIModule, this.provideChopstickServiceProvider));
    this.providePartConverterFactoryProvider =
        DoubleCheck.provider(
            APIModule_ProvidePartConverterFactoryFactory.create(builder.aPIModule));
    // Because every argument is DoubleCheck-wrapped, Retrofit reuses the same client, converters
    // and Gson that other consumers receive.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            APIModule_ProvideRetrofitFactory.create(
                builder.aPIModule,
                this.provideOkHttpClientProvider,
                this.provideCustomConverterFactoryProvider,
                this.providePartConverterFactoryProvider,
                this.provideGsonProvider));
    // Every API facade below goes through this single APIService, which comes from the single
    // Retrofit instance.
    this.provideAPIServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideAPIServiceFactory.create(
                builder.aPIModule, this.provideRetrofitProvider));
    // The three facade bindings take identical inputs: APIService, Gson and ChopstickService. A
    // change to one provider therefore affects all of them.
    this.provideAPICommonServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideAPICommonServiceFactory.create(
                builder.aPIModule,
                this.provideAPIServiceProvider,
                this.provideGsonProvider,
                this.provideChopstickServiceProvider));
    this.provideAPIUserServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideAPIUserServiceFactory.create(
                builder.aPIModule,
                this.provideAPIServiceProvider,
                this.provideGsonProvider,
                this.provideChopstickServiceProvider));
    this.provideAPIInvestionServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideAPIInvestionServiceFactory.create(
                builder.aPIModule,
                this.provideAPIServiceProvider,
                this.provideGsonProvider,
                this.provideChopstickServiceProvider));
    // Assigned last because it needs the DatabaseHelper provider.
    this.provideCacheManagerProvider =
        DoubleCheck.provider(
            WayModule_ProvideCacheManagerFactory.create(
                builder.wayModule, this.provideDatabaseHelperProvider));
  }

  /**
   * Each getter returns the instance cached by its provider, so repeated calls give the identical
   * object.
   */
  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public GlideCatch getGlideCatch() {
    return provideGliCacheProvider.get();
  }

  @Override
  public DatabaseHelper getDatabaseHelper() {
    return provideDatabaseHelperProvider.get();
  }

  /**
   * The first call may build the whole network chain: interceptor, client, ChopstickService, both
   * converters, Gson, Retrofit and APIService, and then the facade.
   */
  @Override
  public APICommon getAPICommon() {
    return provideAPICommonServiceProvider.get();
  }

  @Override
  public APIUser getAPIUser() {
    return provideAPIUserServiceProvider.get();
  }

  @Override
  public APIInvestion getAPIInvestion() {
    return provideAPIInvestionServiceProvider.get();
  }

  @Override
  public ChopstickService getChopstickService() {
    return provideChopstickServiceProvider.get();
  }

  @Override
  public LocalPersistent getLocalPersistent() {
    return provideLocalPersistentProvider.get();
  }

  /**
   * A first call builds LocalPersistent, then DatabaseHelper, then CacheManager, reusing any that
   * were already requested.
   */
  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  /**
   * All three modules are mandatory. Setters reject null at once through checkNotNull, and build
   * rejects any module that was never set.
   */
  public static final class Builder {
    private AppModule appModule;

    private APIModule aPIModule;

    private WayModule wayModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing module, checked in the order
     * AppModule, APIModule, WayModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (aPIModule == null) {
        throw new IllegalStateException(APIModule.class.getCanonicalName() + " must be set");
      }
      if (wayModule == null) {
        throw new IllegalStateException(WayModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Calling a setter twice keeps the last module passed.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder aPIModule(APIModule aPIModule) {
      this.aPIModule = Preconditions.checkNotNull(aPIModule);
      return this;
    }

    public Builder wayModule(WayModule wayModule) {
      this.wayModule = Preconditions.checkNotNull(wayModule);
      return this;
    }
  }
}
