/*
 * Keeps a static registry of live activities plus a weak reference to the current one, both held
 * in an eager singleton. add skips duplicates, and finishAll calls finish on every listed activity
 * not already finishing.
 */
package com.zy.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static ActivityManager INSTANCE = new ActivityManager();

    private List<Activity> mActivities = new ArrayList<>();

    /**
     * Weak so that tracking the current activity does not keep it alive once destroyed.
     */
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * 添加当前活动的activity
     *
     * @param activity activity
     */
    public static void add(Activity activity) {
        if (!INSTANCE.mActivities.contains(activity)) {
            INSTANCE.mActivities.add(activity);
        }
    }

    /**
     * 移除指定activity
     *
     * @param activity activity
     */
    public static void remove(Activity activity) {
        INSTANCE.mActivities.remove(activity);
    }

    public static void setCurActivity(Activity curActivity) {
        INSTANCE.mActivityWeakReference = new WeakReference<>(curActivity);
    }

    public static Activity getCurActivity() {
        // The reference is only set by setCurActivity, so that call must come first; afterwards
        // this returns null once the activity is collected.
        return INSTANCE.mActivityWeakReference.get();
    }

    public static void finishAll() {
        for (Activity activity : INSTANCE.mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
