/*
 * Walks through a portrait ShanYan login in logo mode. Pre-fetching the phone reports status 1022.
 * Opening the auth page shows a loading dialog, which is dismissed once the page appears with
 * status 1000. The page's button1 then hands back a map holding only a non-empty token and
 * finishes the page. Finally, a dialog opened after re-initialising with a new game activity must
 * be owned by that activity.
 */
package com.prilelor.gameapi.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.obnetia.openapi.JyslSDK;
import com.zy.demo.DemoGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class ShanYanLoginTest extends ShanYanTestBase {

    @Test
    public void loginButtonHandsTheTokenOnAndClosesThePortraitLogoDialog() {
        start("1");
        DcAppPlug_ShanYan.initAppPlug(game);
        DcAppPlug_ShanYan.getPhoneInfo(callback);
        assertEquals(Arrays.asList(1022), statuses);

        DcAppPlug_ShanYan.openLoginAuth(callback);
        Dialog loading = latestDialog();
        assertTrue(loading instanceof ShanYanLoadingDialog && loading.isShowing());
        waitFor(() -> activity(OneKeyLoginManager.AuthActivity.class) != null);
        OneKeyLoginManager.AuthActivity page = activity(OneKeyLoginManager.AuthActivity.class);
        assertFalse(loading.isShowing());
        assertEquals(Arrays.asList(1022, 1000), statuses);
        assertNotNull(page.findViewById(android.R.id.icon));
        // A positive width means a fixed dialog size, unlike MATCH_PARENT (-1) in the no-logo
        // case.
        assertTrue(page.getWindow().getAttributes().width > 0);

        click(page.findViewById(android.R.id.button1));
        assertEquals(Arrays.asList(1000), phoneCodes);
        assertEquals(Collections.singleton("token"), phones.get(0).keySet());
        assertFalse(phones.get(0).get("token").isEmpty());
        assertTrue(page.isFinishing());

        // the game goes on in a new activity: the next loading dialog belongs to that one
        DemoGameActivity next = Robolectric.buildActivity(DemoGameActivity.class).setup().get();
        // Re-initialising JyslSDK with the new activity is what the owner check below depends on.
        JyslSDK.getInstance().init(next, (code, data) -> codes.add(code));
        DcAppPlug_ShanYan.openLoginAuth(callback);
        assertSame(next, latestDialog().getOwnerActivity());
    }
}
