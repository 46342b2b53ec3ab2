/*
 * With the auth page already open, a second openLoginAuth adds status 1031 after the page's 1000,
 * shows the too-frequent toast and never calls getPhone.
 */
package com.prilelor.gameapi.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ShanYanTooFrequentTest extends ShanYanTestBase {

    @Test
    public void openingAgainWhileThePageIsOpenShowsTheTooFrequentToast() {
        start("1");
        openPage();
        DcAppPlug_ShanYan.openLoginAuth(callback);
        assertEquals(Arrays.asList(1000, 1031), statuses);
        waitFor(() -> "免密登录请求频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phoneCodes.isEmpty());
    }
}
