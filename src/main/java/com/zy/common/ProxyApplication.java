/*
 * Acts as the Application and forwards its lifecycle to an ApplicationLoader holding the
 * applications listed by AppConfig. attachBaseContext, which Android calls before onCreate,
 * creates the static loader and registers the class names; each later callback runs super first,
 * then the loader.
 */
package com.zy.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zy.config.AppConfig;
import com.zy.core.ApplicationLoader;

public class ProxyApplication extends Application {

    private static ApplicationLoader sLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        sLoader.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        sLoader.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        sLoader.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        sLoader.onTrimMemory(level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Static and null-checked, so a second attach in the same process reuses the loader
        // without adding the applications again.
        if (sLoader == null) {
            //加载配置中需要代理的 application
            sLoader = ApplicationLoader.getInstance();
            sLoader.addApplications(AppConfig.getRefApplicationsClassName(this));
        }
        sLoader.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sLoader.onConfigurationChanged(newConfig);
    }
}
