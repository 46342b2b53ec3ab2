/*
 * Checks a visitor's quick-game login. Every LoginResult field must be filled, a FloatWindow must
 * be among the added windows, and the play timer must record the uid.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;
import com.zy.widget.FloatWindow;

import org.junit.Test;

public class QuickGameLoginTest extends LoginTestBase {

    @Test
    public void visitorLogsInShowsFloatWindowAndTimesPlay() {
        init(SdkServer.APP_ID);
        server.askLogTime();
        LoginResult r = login();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, r.getResultCode());
        assertNotNull(r.getUid());
        assertNotNull(r.getGameToken());
        assertNotNull(r.getTime());
        assertNotNull(r.getSessionId());
        assertTrue(windows().stream().anyMatch(v -> v instanceof FloatWindow));
        SharedPreferences playTime = game.getSharedPreferences("play_timer", 0);
        // The uid key appears in the play_timer preferences some time after login, so the test
        // polls for it instead of asserting once.
        waitFor(() -> playTime.contains(r.getUid()));
    }
}
