package com.talnotor.mvp.injection.components;

import android.app.Application;

import com.talnotor.mvp.injection.modules.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 应用级别注解
 **/
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * 获取Application
     */
    Application getApplication();

}
