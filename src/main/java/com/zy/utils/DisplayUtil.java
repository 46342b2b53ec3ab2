/*
 * Reads pixel width and height from the DisplayMetrics of the context's resources, which follow
 * the current configuration.
 */
package com.zy.utils;

import android.content.Context;

/**
 * 屏幕尺寸(像素)
 */
public class DisplayUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
