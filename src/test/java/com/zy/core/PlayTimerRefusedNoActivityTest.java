/*
 * When the server refuses the play-time upload while no current activity is set, no dialog can be
 * shown. Once an activity is set, the next clock report uploads again and the refusal dialog
 * appears.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;

import com.zy.common.ActivityManager;
import com.zy.testing.LoggedInTestBase;
import com.zy.widget.CommonDialog;

import org.junit.Test;

public class PlayTimerRefusedNoActivityTest extends LoggedInTestBase {

    @Test
    public void aRefusalWithNoCurrentActivityIsShownAtTheNextReport() {
        server.answerLoginTime(204, "未成年人当前时段不能进行游戏");
        loggedIn();
        // With no current activity, the first refusal has nowhere to show.
        ActivityManager.setCurActivity(null);
        PlayTimerManager.getInstance().onClock();
        waitFor(() -> server.calls("Api/Member/login_time") == 1);
        letTimerTick();

        ActivityManager.setCurActivity(game);
        PlayTimerManager.getInstance().onClock();
        waitFor(() -> latestDialog() instanceof CommonDialog && latestDialog().isShowing());
        // A second upload shows that the dialog followed a new report, not a stored earlier
        // refusal.
        assertEquals(2, server.calls("Api/Member/login_time"));
    }
}
