/*
 * Inits with isSwitchAccountAutoLogin set and logs in, then switches twice. Without an Activity,
 * the switch must log the uid out on the server, hide the float window, tell the AccountCallback
 * and start nothing. With the game Activity, it must tell the callback again and open
 * ZyLoginActivity.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zy.activity.ZyLoginActivity;
import com.zy.config.AppConfig;
import com.zy.listener.AccountCallback;
import com.zy.model.InitParams;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.FloatWindows;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Switching account logs out on the server, hides the float window and tells the AccountCallback; with the
 * game's Activity and isSwitchAccountAutoLogin the login screen opens again, without an Activity it does not.
 */
public class ZYYXApiSwitchAccountTest extends SdkTestBase {

    @Test
    public void switchLogsOutAndLogsInAgainWithActivity() {
        InitParams params = params(SdkServer.APP_ID);
        params.isSwitchAccountAutoLogin = true;
        // A null result listener is passed, so success is awaited through AppConfig.isInitSuccess
        // instead of an InitResult.
        ZYYXApi.init(game, params, null);
        waitFor(AppConfig::isInitSuccess);
        String uid = login().getUid();
        assertTrue(FloatWindows.shown(game));
        List<String> told = new ArrayList<>();
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult result) {
            }

            @Override
            public void onSwitchAccount() {
                told.add("switch");
            }
        });

        ZYYXApi.switchAccount();
        waitFor(() -> told.size() == 1 && !server.loggedIn(uid));
        assertFalse(FloatWindows.shown(game));
        // Running the main looper first lets any pending start happen, so a null peek means no
        // Activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ZYYXApi.switchAccount(game);
        waitFor(() -> activity(ZyLoginActivity.class) != null);
        assertEquals(2, told.size());
    }
}
