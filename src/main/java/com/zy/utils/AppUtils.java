/*
 * Reflection and PackageManager helpers for the current app: fetching the running Application,
 * reading its ApplicationInfo and icon, swapping its callback lists and suppressing the hidden API
 * warning dialog. Most failures are caught, so callers get null or no effect instead of an
 * exception.
 */
package com.zy.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.zy.core.AppCallbackArrayList;
import com.zy.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Desc App相关工具类
 *
 */
public class AppUtils {

    /**
     * Calls currentActivityThread and then currentApplication on the result; returns null if
     * either reflective step throws.
     */
    public static Application getRunningApplication() {
        Application application = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            Object activityThread = method.invoke(null);

            method = activityThreadClass.getDeclaredMethod("currentApplication");
            application = (Application) method.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }

    /**
     * Returns null when the package is not installed or the lookup throws, because the exception
     * is only logged.
     */
    public static ApplicationInfo getAppInfo(Context context, String packageName) {
        ApplicationInfo info = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            info = packageInfo.applicationInfo;
        } catch (Exception e) {
            Logger.e(e);
        }
        return info;
    }

    public static ApplicationInfo getAppInfo(Context context) {
        return getAppInfo(context, context.getPackageName());
    }

    public static Drawable getAppIcon(Context context) {
        return getAppInfo(context).loadIcon(context.getPackageManager());
    }

    /**
     * Replaces three Application fields, found by name through WrapClazzUtil, with new
     * AppCallbackArrayList instances; the names must match the fields of the platform's
     * Application class.
     */
    public static void setAppCallbacks(Application application) {
        WrapClazzUtil.setField(application, "mComponentCallbacks", new AppCallbackArrayList()); // Custom ComponentCallbacks list.
        WrapClazzUtil.setField(application, "mActivityLifecycleCallbacks", new AppCallbackArrayList());
        WrapClazzUtil.setField(application, "mAssistCallbacks", new AppCallbackArrayList());
    }

    /**
     * 屏蔽隐藏API警告弹窗
     */
    public static void shieldingHiddenApiWarningDialog() {
        // Two independent try blocks, so a failure in the first still lets the second run; the
        // second swallows its exceptions without logging.
        try {
            // Looks up the PackageParser$Package constructor and makes it accessible without
            // calling it; a missing class is only logged.
            Class PackageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = PackageClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.e(e);
        }
        try {
            // 将ActivityThread中的mHiddenApiWarningShown置为true
            Class cActivityThread = Class.forName("android.app.ActivityThread");
            Method method = cActivityThread.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object obj = method.invoke(null);

            Field field = cActivityThread.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            // Setting the flag on the current ActivityThread marks the warning as already shown
            // for this process.
            field.setBoolean(obj, true);
        } catch (Exception e) {
        }
    }
}
