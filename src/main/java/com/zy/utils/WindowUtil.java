/*
 * Puts a window into sticky immersive full-screen mode on API 19 and above; on older versions it
 * does nothing.
 */
package com.zy.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class WindowUtil {

    /**
     * 沉浸式: 隐藏状态栏和导航栏, 滑动边缘时临时显示
     */
    public static void immersionNavigationAndStatus(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The LAYOUT flags let content lie under the bars so it does not jump when they hide
            // or reappear; IMMERSIVE_STICKY arrived in API 19, hence the version check.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
