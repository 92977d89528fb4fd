/*
 * Supplies three singletons for the dependency graph, all built from the Application given to the
 * constructor. A LocalPersistent comes first, a DatabaseHelper is built from that LocalPersistent,
 * and a CacheManager is built from that DatabaseHelper, so each provider depends on the one before
 * it.
 */
package com.talnotor.way.di.module;

import android.app.Application;

import com.talnotor.way.LocalPersistent;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.ChipDatabaseHelper;
import com.talnotor.way.db.DatabaseHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class WayModule {

    private Application application;

    public WayModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    public LocalPersistent provideLocalPersistent(){
        return LocalPersistent.newLocalPersistent(application);
    }

    @Provides
    @Singleton
    public DatabaseHelper provideDatabaseHelper(LocalPersistent localPersistent) {
        // The declared return type is DatabaseHelper, so consumers receive a ChipDatabaseHelper
        // without referring to that class.
        return new ChipDatabaseHelper(application, localPersistent);
    }

    @Provides
    @Singleton
    public CacheManager provideCacheManager(DatabaseHelper dbHelper) {
        return new CacheManager(dbHelper);
    }

}
