/*
 * Tracks whether the app is in the foreground by counting started activities through the activity
 * lifecycle callbacks, and notifies registered listeners only when that state flips. It also holds
 * the context given to init, which getContext and the cache, log and files path helpers read, and
 * passes created, resumed and destroyed activities to ActivityManager. State lives in one eager
 * singleton reached through static methods, so init must run before the context-based helpers can
 * return anything.
 */
package com.zy.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.zy.core.CrashHandler;
import com.zy.listener.AppStatusListener;
import com.zy.log.Logger;
import com.zy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App implements Application.ActivityLifecycleCallbacks {

    private static App INSTANCE = new App();

    private List<AppStatusListener> mAppStatusListeners = new ArrayList<>();
    //应用的上下文
    private Context mContext;
    //处于启动状态的 activity 的数量
    private int mActivityCount;
    //处于前台或后台
    private boolean isForeground;

    /**
     * 获取App实例
     */
    public static App getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the context, installs the crash handler with it and, on Android P and later, calls
     * the AppUtils hidden-API hack.
     */
    public static void init(Context context) {
        INSTANCE.mContext = context;
        //异常捕捉
        CrashHandler.getInstance().init(context);
        //hack
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppUtils.shieldingHiddenApiWarningDialog();
        }
    }

    public static boolean initialized() {
        // True once init has stored a context.
        return INSTANCE.mContext != null;
    }

    /**
     * 获取应用的上下文
     *
     * @return 应用上下文
     */
    public static Context getContext() {
        return INSTANCE.mContext;
    }

    /**
     * 获取应用缓存路径
     *
     * @return null: 获取失败
     */
    public static String getAppCachePath() {
        // Prefers the external cache dir when storage is mounted or not removable, falls back to
        // the internal cache dir if that gives nothing, then appends the zysdk folder; any
        // exception is logged and null is returned.
        String cachePath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = INSTANCE.mContext.getExternalCacheDir();
                if (externalCacheDir != null) {
                    cachePath = externalCacheDir.getAbsolutePath();
                }
            }
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = INSTANCE.mContext.getCacheDir().getAbsolutePath();
            }
            if (!TextUtils.isEmpty(cachePath)) {
                // For example an internal cache dir of /data/.../cache becomes
                // /data/.../cache/zysdk.
                cachePath += File.separator + "zysdk";
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return cachePath;
    }

    public static String getSdkLogDirPath() {
        String sdkLogDirPath = getAppCachePath();
        // A null or empty result is passed through unchanged, so log is only appended to a real
        // path, giving .../zysdk/log.
        if (!TextUtils.isEmpty(sdkLogDirPath)) {
            sdkLogDirPath += File.separator + "log";
        }
        return sdkLogDirPath;
    }

    /**
     * 获取应用缓存路径
     *
     * @param path 子路径
     * @return null: 获取失败
     */
    public static String getAppCachePath(String path) {
        String cachePath = getAppCachePath();
        // For example a path of img gives .../zysdk/img.
        return cachePath + File.separator + path;
    }

    /**
     * 获取应用文件路径
     *
     * @return null: 获取失败
     */
    public static String getAppFilesPath() {
        // Same external-then-internal choice as getAppCachePath, but for the files dir and with no
        // subfolder added.
        String filePath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                File externalFilesDir = INSTANCE.mContext.getExternalFilesDir("");
                if (externalFilesDir != null) {
                    filePath = externalFilesDir.getAbsolutePath();
                }
            }
            if (TextUtils.isEmpty(filePath)) {
                filePath = INSTANCE.mContext.getFilesDir().getAbsolutePath();
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return filePath;
    }

    public static Activity getCurActivity() {
        return ActivityManager.getCurActivity();
    }

    /**
     * Compares the count with the stored flag so listeners fire only on a change: the first
     * started activity makes the app foreground, and stopping the last one makes it background.
     */
    private void checkAppStatus() {
        //前台
        if (mActivityCount > 0 && !isForeground) {
            this.isForeground = true;
            notifyAppStatus();
            Logger.d("App in the foreground");
        }
        //后台
        else if (mActivityCount <= 0 && isForeground) {
            this.isForeground = false;
            notifyAppStatus();
            Logger.d("App in the background");
        }
    }

    private void notifyAppStatus() {
        if (isForeground) {
            // Listeners are called in the order they were registered.
            for (AppStatusListener appStatusListener : mAppStatusListeners) {
                appStatusListener.onForeground();
            }
        } else {
            for (AppStatusListener appStatusListener : mAppStatusListeners) {
                appStatusListener.onBackground();
            }
        }
    }

    public static boolean isForeground() {
        return INSTANCE.isForeground;
    }

    /**
     * 注册应用状态监听
     */
    public static void registerAppStatusListener(AppStatusListener listener) {
        // No duplicate check, so a listener registered twice is notified twice.
        INSTANCE.mAppStatusListeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.d("Activity: %s", activity.getClass().getName());
        ActivityManager.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d("Activity: %s", activity.getClass().getName());
        // Balanced by the decrement in onActivityStopped; the foreground check happens on resume,
        // not here.
        mActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("Activity: %s", activity.getClass().getName());
        // The foreground switch is reported here, before the activity becomes current in
        // ActivityManager.
        checkAppStatus();
        ActivityManager.setCurActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d("Activity: %s", activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d("Activity: %s", activity.getClass().getName());
        mActivityCount--;
        // When the last started activity stops, the count reaches 0 and listeners get
        // onBackground.
        checkAppStatus();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.d("Activity: %s", activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d("Activity: %s", activity.getClass().getName());
        ActivityManager.remove(activity);
    }
}
