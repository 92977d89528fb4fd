/*
 * Builds the networking objects for dependency injection: an OkHttp client with one-minute
 * timeouts, a Gson limited to @Expose fields, and a Retrofit that tries two app-specific converter
 * factories before Gson. Retrofit turns the APIService interface into an implementation.
 * APICommon, APIUser and APIInvestion each wrap that implementation together with the shared Gson
 * and ChopstickService. Every provider is @Singleton.
 */
package com.talnotor.service.di.modules;

import android.app.Application;

import com.talnotor.service.ChopstickService;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIService;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.converter.CustomConverterFactory;
import com.talnotor.service.converter.PartConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class APIModule {

    /**
     * Set once by the constructor and used only to build the ChopstickService.
     */
    private Application application;


    public APIModule(Application application) {
        this.application = application;

    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // Level NONE makes the interceptor log nothing. Raising the level here turns on logging
        // for every call through the client.
        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE);
    }


    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        // Each timeout is 1000 * 60 = 60,000 ms, which is one minute, for connecting, writing and
        // reading alike.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                .writeTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                .readTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    public ChopstickService provideChopstickService() {
        return ChopstickService.newChopstickService(application);
    }


    @Provides
    @Singleton
    public Gson provideGson() {
        // Gson reads and writes only fields marked @Expose. An unmarked field is left out of
        // serialized output and keeps its default value when parsed.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    @Provides
    @Singleton
    public CustomConverterFactory provideCustomConverterFactory(ChopstickService chopstickService) {
        return CustomConverterFactory.create(chopstickService);
    }

    @Provides
    @Singleton
    public PartConverterFactory providePartConverterFactory() {
        return PartConverterFactory.create();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, CustomConverterFactory customConverterFactory,
                             PartConverterFactory partConverterFactory, Gson gson) {
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that handles a type. The custom and part factories therefore take precedence, and Gson
        // is the fallback.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(System.getProperty("way.api.url", "http://app.backend.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(customConverterFactory)
                .addConverterFactory(partConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        return restAdapter;
    }

    @Provides
    @Singleton
    protected APIService provideAPIService(Retrofit retrofit) {
        // Retrofit returns a proxy that implements APIService. Each of its methods becomes an HTTP
        // call through the client and converters configured above.
        return retrofit.create(APIService.class);
    }

    @Provides
    @Singleton
    protected APICommon provideAPICommonService(APIService apiService, Gson gson, ChopstickService chopstickService) {
        return new APICommon(apiService, gson, chopstickService);
    }

    @Provides
    @Singleton
    protected APIUser provideAPIUserService(APIService apiService, Gson gson, ChopstickService chopstickService) {
        return new APIUser(apiService, gson, chopstickService);
    }

    @Provides
    @Singleton
    protected APIInvestion provideAPIInvestionService(APIService apiService, Gson gson, ChopstickService chopstickService) {
        return new APIInvestion(apiService, gson, chopstickService);
    }


}
