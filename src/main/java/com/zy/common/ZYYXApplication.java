/*
 * Application subclass that sets up the SDK environment. A static block sets the log tag, and
 * attachBaseContext initializes App, installs MultiDex and adds a logcat adapter and a file
 * adapter to Logger. onCreate registers App for activity lifecycle callbacks.
 */
package com.zy.common;

import android.content.Context;
import android.util.Log;
import android.support.multidex.MultiDex;

import com.zy.config.AppConfig;
import com.zy.log.AndroidLogAdapter;
import com.zy.log.FileLogStrategy;
import com.zy.log.Logger;
import com.zy.log.PrettyFormatStrategy;
import com.zy.utils.AppUtils;

public class ZYYXApplication extends ProxyApplication {

    static {
        Logger.tag(AppConfig.Constance.LOG_TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers itself with AppUtils only when the running application reported there is not
        // this type.
        if (!(AppUtils.getRunningApplication() instanceof ZYYXApplication)) {
            AppUtils.setAppCallbacks(this);
        }
        registerActivityLifecycleCallbacks(App.getInstance());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // App is initialized before the log setup, which reads the log directory path from it.
        App.init(this);
        MultiDex.install(this);

        //logcat中打印日志
        PrettyFormatStrategy logcatFormatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(AppConfig.isDebug() ? 2 : 0)
                .showThreadInfo(AppConfig.isDebug())
                .level(AppConfig.isDebug() ? Log.DEBUG : Log.INFO)
                .build();
        // Debug builds log 2 stack method lines with thread info at DEBUG level, and other builds
        // log none at INFO.
        Logger.addAdapter(new AndroidLogAdapter(logcatFormatStrategy));
        //日志输出到log文件中
        PrettyFormatStrategy fileFormatStrategy = PrettyFormatStrategy.newBuilder()
                .logStrategy(new FileLogStrategy.Builder()
                        .path(App.getSdkLogDirPath())
                        .keepDays(7)
                        .build())
                .build();
        // File logs use the default format and are kept for 7 days.
        Logger.addAdapter(new AndroidLogAdapter(fileFormatStrategy));
    }

}
