/*
 * Reads the targetSdkVersion the app declares, taken from its ApplicationInfo.
 */
package com.zy.permission.utils;

import android.content.Context;

public final class VersionUtil {

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
