/*
 * Returns the SharedPreferences file of the given name, opened in MODE_PRIVATE so other apps
 * cannot read it.
 */
package com.zy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static SharedPreferences getDefaultPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
