/*
 * Sends debug and error messages to logcat, under the tag "JyslSDK" unless the caller gives
 * another tag.
 */
package com.obnetia.framework.util;

import android.util.Log;

public class DcLogUtil {

    private static final String TAG = "JyslSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
