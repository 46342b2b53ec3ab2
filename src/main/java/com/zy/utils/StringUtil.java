/*
 * Looks up a string resource by name through ResUtil, with no format arguments.
 */
package com.zy.utils;

import android.content.Context;

public class StringUtil {

    public static String getString(Context context, String name) {
        return ResUtil.getString(context, name);
    }
}
