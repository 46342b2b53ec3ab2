package com.zy.core;

import static org.junit.Assert.assertEquals;

import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

/** PlayTimer is a java.util.Timer counting real seconds, which Robolectric's clock does not drive: the day's count is preset. */
public class PlayTimerUploadTest extends LoggedInTestBase {

    @Test
    public void uploadsEveryTenMinutesPlayedInTheForeground() {
        server.logTime(true);
        loggedIn();
        background();
        played(600);
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("paused in the background", 0, server.loginTimeUploads());

        foreground();
        waitFor(() -> server.loginTimeUploads() == 1);
    }
}
