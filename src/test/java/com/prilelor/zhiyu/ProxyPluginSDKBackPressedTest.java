/*
 * Checks that onBackPressed returns true after start and shows a dialog whose
 * zy_common_dialog_msg_tv text asks whether to exit the game.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obnetia.testing.PluginTestBase;

import org.junit.Test;

public class ProxyPluginSDKBackPressedTest extends PluginTestBase {

    @Test
    public void backPressOpensTheExitDialog() {
        start();
        assertTrue(ProxyPluginSDK.getInstance().onBackPressed());
        // The dialog appears asynchronously, so the test waits for it before reading its text.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("确定退出游戏吗？", ((TextView) view(latestDialog(), "zy_common_dialog_msg_tv")).getText().toString());
    }
}
