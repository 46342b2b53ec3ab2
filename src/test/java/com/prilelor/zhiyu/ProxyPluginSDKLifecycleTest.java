/*
 * Logs in through the plugin, checks that the SDK's FloatWindow is on screen, then passes each
 * lifecycle call through ProxyPluginSDK. Only onPause has a checked effect, which is hiding the
 * window; the other calls need only run without throwing.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnetia.testing.PluginTestBase;
import com.zy.widget.FloatWindow;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ProxyPluginSDKLifecycleTest extends PluginTestBase {

    /**
     * Walks the views that the shadowed WindowManager holds for the game and reports whether any
     * of them is a FloatWindow.
     */
    private boolean floatWindowShown() {
        ShadowWindowManagerImpl wm = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v instanceof FloatWindow) return true;
        }
        return false;
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        start();
        pluginLogin();
        assertTrue(floatWindowShown());
        ProxyPluginSDK plugin = ProxyPluginSDK.getInstance();
        plugin.onPause();
        waitFor(() -> !floatWindowShown());
        plugin.onStop();
        plugin.onRestart();
        plugin.onNewIntent(new Intent());
        plugin.onActivityResult(1, 0, null);
    }
}
