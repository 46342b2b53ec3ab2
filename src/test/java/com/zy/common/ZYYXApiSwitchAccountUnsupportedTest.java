/*
 * Uses a channel SDK set not to support switching. A switch given the game Activity shows a dialog
 * reading "暂不支持切换账号", and one without an Activity toasts the same text. The AccountCallback must
 * never be told.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.testing.TestChannelSdk;
import com.zy.testing.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A channel SDK without account switching: the game's Activity gets a dialog, a switch without one a toast. */
public class ZYYXApiSwitchAccountUnsupportedTest extends SdkTestBase {

    /**
     * Set only by the AccountCallback; stays false if neither refused switch reaches it.
     */
    private boolean told;

    /**
     * TestChannelSdk is installed and told to refuse switching before the base setup starts the
     * server and game.
     */
    @Before
    @Override
    public void startServerAndGame() throws Exception {
        TestChannelSdk.install().supportSwitch = false;
        super.startServerAndGame();
    }

    @Test
    public void unsupportedSwitchIsRefused() {
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult result) {
            }

            @Override
            public void onSwitchAccount() {
                told = true;
            }
        });
        ZYYXApi.switchAccount(game);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        TextView msg = view(latestDialog(), "zy_common_dialog_msg_tv");
        assertEquals("暂不支持切换账号", msg.getText().toString());

        ZYYXApi.switchAccount();
        waitFor(() -> "暂不支持切换账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(told);
    }
}
