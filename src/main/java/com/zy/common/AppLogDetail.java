/*
 * Configures and starts the AppLog SDK, sending its messages to Logger as errors when an exception
 * comes with them and as debug lines otherwise.
 */
package com.zy.common;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.zy.log.Logger;

class AppLogDetail {

    public static void init(Context context) {
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "example_channel");
        config.setUriConfig(0);
        config.setLogger((msg, e) -> {
            if (e != null) {
                Logger.e(e, msg);
            } else {
                Logger.d(msg);
            }
        });
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }
}
