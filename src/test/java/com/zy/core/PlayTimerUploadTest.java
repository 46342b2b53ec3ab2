/*
 * With time logging asked by the stub server, ten minutes counted while in the background cause no
 * upload. Returning to the foreground produces exactly one upload.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;

import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

public class PlayTimerUploadTest extends LoggedInTestBase {

    @Test
    public void uploadsEveryTenMinutesPlayedInTheForeground() {
        server.askLogTime();
        loggedIn();
        background();
        played(600);
        letTimerTick();
        assertEquals("paused in the background", 0, server.calls("Api/Member/login_time"));

        foreground();
        // The upload is polled for because it is not necessarily made by the time foreground()
        // returns.
        waitFor(() -> server.calls("Api/Member/login_time") == 1);
    }
}
