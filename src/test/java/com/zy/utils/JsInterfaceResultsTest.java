/*
 * Checks play-time reporting around the user page's results. With 600 s already played today and
 * two real seconds of timer, login_time is not called. A bind-phone result finishes the user page
 * but leaves the drawer open; a "true" real-name result finishes the page, closes the drawer and
 * leads to one login_time call. A later "false" result plus another 600 s leaves the count at one.
 */
package com.zy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.zy.activity.ZyWebDialogActivity;
import com.zy.testing.LoggedInTestBase;
import com.zy.widget.WebDrawerDialog;

import org.junit.Test;

/** The user page that the drawer opens reports a bound phone or a real-name result, then closes. */
public class JsInterfaceResultsTest extends LoggedInTestBase {

    @Test
    public void resultsCloseTheUserPageAndRealNameSetsTheTimer() throws Exception {
        loggedIn();
        // played stores 600 s for today in the timer's preferences; letTimerTick waits two real
        // seconds because the timer runs on java.util.Timer.
        played(600);
        letTimerTick();
        assertEquals("not timed when login says so", 0, server.calls("Api/Member/login_time"));
        WebDrawerDialog drawer = openDrawer();
        Activity user = userPage(drawer);
        js(view(user, "zy_web_view"), JsInterface::JavaScriptBindPhoneResult);
        // The drawer is still showing here, so it can open a second user page below.
        assertTrue(user.isFinishing());

        user = userPage(drawer);
        js(view(user, "zy_web_view"), j -> j.JavaScriptRealNameResult("true"));
        assertTrue(user.isFinishing());
        assertFalse(drawer.isShowing());
        waitFor(() -> server.calls("Api/Member/login_time") == 1);

        // user is the page finished above; the call still goes through its WebView's bridge.
        js(view(user, "zy_web_view"), j -> j.JavaScriptRealNameResult("false"));
        played(600);
        letTimerTick();
        assertEquals("an adult is not timed", 1, server.calls("Api/Member/login_time"));
    }

    private Activity userPage(WebDrawerDialog drawer) throws Exception {
        // Each call starts a new user page; activity skips finishing ones, so the new page is
        // returned.
        js(view(drawer, "zy_web_view"), JsInterface::JavaScriptToJumppassword);
        waitFor(() -> activity(ZyWebDialogActivity.class) != null);
        return activity(ZyWebDialogActivity.class);
    }
}
