/*
 * Reads the game URL from the application meta-data through MetaUtil, using the activity as the
 * context.
 */
package com.zy.utils;

import android.app.Activity;

public class Utils {

    /**
     * 游戏链接(H5游戏), 取自清单meta-data zysdk_game_url
     */
    public static String getGameUrl(Activity activity) {
        return MetaUtil.getApplicationValue(activity, "zysdk_game_url");
    }
}
