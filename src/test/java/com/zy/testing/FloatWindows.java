package com.zy.testing;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zy.widget.FloatWindow;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatWindows {

    /** Whether the SDK's float window is added to the Activity's window manager. */
    public static boolean shown(Activity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v instanceof FloatWindow) return true;
        }
        return false;
    }
}
