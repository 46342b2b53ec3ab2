/*
 * A 204 refusal shows a single exit button. Afterwards, another ten minutes of play triggers no
 * further upload.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;

public class PlayTimerRefusedOtherTest extends RefusedUploadTestBase {

    @Test
    public void otherCodesOfferOnlyExitAndStopTheTimer() {
        Dialog d = refused(204, "未成年人当前时段不能进行游戏");
        assertButtons(d, "退出", null);
        played(600);
        letTimerTick();
        assertEquals("no upload after the refusal", 1, server.calls("Api/Member/login_time"));
    }
}
