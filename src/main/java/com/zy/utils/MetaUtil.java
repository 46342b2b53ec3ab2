/*
 * Reads one meta-data entry of the manifest application as a string.
 */
package com.zy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zy.log.Logger;

public class MetaUtil {

    /**
     * 读取清单application下的meta-data, 不存在时返回null
     */
    public static String getApplicationValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all.
            Object value = metaData != null ? metaData.get(key) : null;
            // Non-string values are converted with String.valueOf, so an integer 10 comes back as
            // "10".
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
            return null;
        }
    }
}
