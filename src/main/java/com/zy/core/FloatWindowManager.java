/*
 * Keeps one float window for the app and shows or hides it on demand. show creates the window from
 * the first activity it gets and reuses it afterwards. It only shows the window when the activity
 * is not finishing and all three AppConfig conditions hold. destroy hides the window and drops it,
 * so the next show builds a new one from the activity passed then.
 */
package com.zy.core;

import android.app.Activity;

import com.zy.config.AppConfig;
import com.zy.widget.FloatWindow;

public class FloatWindowManager {

    private static class Holder {
        private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }

    public static FloatWindowManager getInstance() {
        return Holder.INSTANCE;
    }

    private FloatWindow mFloatView;

    private FloatWindowManager() { }

    public void show(Activity activity) {

        if (mFloatView == null) {
            mFloatView = new FloatWindow(activity);
        }

        if (!activity.isFinishing() && AppConfig.isShowFloatWindow()
                && AppConfig.isLoginSuccess() && !AppConfig.isPhoneBinding()) {
            mFloatView.show();
        }

    }

    public void hide() {
        if (mFloatView != null) {
            mFloatView.hide();
        }
    }

    public void destroy() {
        if (mFloatView != null) {
            mFloatView.hide();
            mFloatView = null;
        }
    }
}
