/*
 * Application-wide singleton Dagger graph built from AppModule, APIModule and WayModule. Its
 * getter methods are what dependent components such as ActivityComponent can use, since a
 * component dependency sees only provision methods, so a binding missing here cannot be injected
 * into an activity.
 */
package com.talnotor.way.di;

import com.talnotor.mvp.injection.modules.AppModule;
import com.talnotor.mvp.utils.GlideCatch;
import com.talnotor.service.ChopstickService;
import com.talnotor.service.api.APICommon;
import com.talnotor.service.api.APIInvestion;
import com.talnotor.service.api.APIUser;
import com.talnotor.service.di.modules.APIModule;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.di.module.WayModule;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, APIModule.class, WayModule.class})
public interface AppComponent extends com.talnotor.mvp.injection.components.AppComponent {
    DatabaseHelper getDatabaseHelper();
    LocalPersistent getLocalPersistent();
    ChopstickService getChopstickService();
    CacheManager getCacheManager();

    Gson getGson();

    APICommon getAPICommon();
    APIUser getAPIUser();
    APIInvestion getAPIInvestion();

    GlideCatch getGlideCatch();
}
