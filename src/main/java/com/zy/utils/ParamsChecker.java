/*
 * Checks required strings with TextUtils.isEmpty; a call with no arguments returns true.
 */
package com.zy.utils;

import android.text.TextUtils;

public class ParamsChecker {

    /**
     * 全部非null且非空时返回true
     */
    public static boolean checkNonNullOrEmptyForString(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
