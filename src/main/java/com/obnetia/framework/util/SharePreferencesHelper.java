/*
 * Reads one string from a named SharedPreferences file opened with the given mode, such as
 * Context.MODE_PRIVATE, and returns defValue when the key is absent.
 */
package com.obnetia.framework.util;

import android.content.Context;

public class SharePreferencesHelper {

    private static class Holder {
        private static final SharePreferencesHelper INSTANCE = new SharePreferencesHelper();
    }

    public static SharePreferencesHelper getInstance() {
        return Holder.INSTANCE;
    }

    public String getCommonPreferences(Context context, int mode, String prefsName, String key, String defValue) {
        return context.getSharedPreferences(prefsName, mode).getString(key, defValue);
    }
}
