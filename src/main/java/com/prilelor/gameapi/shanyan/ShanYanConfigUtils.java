/*
 * All four public methods call one builder helper. The helper varies only whether the app icon
 * becomes the logo and what the first argument of setDialogTheme is.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验授权页样式：横屏是整页，竖屏是弹窗；logo 用游戏图标。
 */
public class ShanYanConfigUtils {

    public static ShanYanUIConfig getLandscapeUiConfig(Context context) {
        return config(context, true, false);
    }

    public static ShanYanUIConfig getDialogUiConfig(Context context) {
        return config(context, true, true);
    }

    public static ShanYanUIConfig getNoLogoLandscapeUiConfig(Context context) {
        return config(context, false, false);
    }

    public static ShanYanUIConfig getNoLogoDialogUiConfig(Context context) {
        return config(context, false, true);
    }

    private static ShanYanUIConfig config(Context context, boolean logo, boolean dialog) {
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        if (logo) {
            // The icon is loaded from the host app's ApplicationInfo; when there is no logo, no
            // logo path is set.
            builder.setLogoImgPath(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        }
        // Every variant passes the same 300 and 320.
        return builder.setDialogTheme(dialog, 300, 320).build();
    }
}
