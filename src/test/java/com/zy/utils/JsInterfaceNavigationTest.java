/*
 * Calls the drawer page's JavaScript bridge after a login: two calls hand server URLs to the
 * system as ACTION_VIEW intents, one opens the user page in a web dialog Activity, and one closes
 * the drawer and opens the login screen.
 */
package com.zy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zy.activity.ZyLoginActivity;
import com.zy.activity.ZyWebDialogActivity;
import com.zy.testing.LoggedInTestBase;
import com.zy.widget.WebDrawerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JsInterfaceNavigationTest extends LoggedInTestBase {

    @Test
    public void pageOpensLinksTheUserPageAndTheLoginScreen() throws Exception {
        loggedIn();
        WebDrawerDialog drawer = openDrawer();
        WebView page = view(drawer, "zy_web_view");
        // js runs the call on a separate thread and waits for it, as a bridge call from JavaScript
        // would.
        js(page, j -> j.JavascriptGoToout(server.baseUrl() + "page/forum"));
        assertView(server.baseUrl() + "page/forum");
        js(page, j -> j.JavascriptToDown(server.baseUrl() + "page/apk"));
        assertView(server.baseUrl() + "page/apk");

        // This call starts an Activity, which waitFor launches on the next line; the VIEW intents
        // above have no component, so waitFor never launches those.
        js(page, JsInterface::JavaScriptToJumppassword);
        waitFor(() -> activity(ZyWebDialogActivity.class) != null);
        WebView user = view(activity(ZyWebDialogActivity.class), "zy_web_view");
        assertEquals(server.baseUrl() + "page/user", shadowOf(user).getLastLoadedUrl());

        js(page, JsInterface::JavaScriptToJumpLogin);
        assertFalse(drawer.isShowing());
        waitFor(() -> activity(ZyLoginActivity.class) != null);
    }

    private static void assertView(String url) {
        // Takes the oldest started intent that has not been read yet, so the two checks must
        // follow the two calls in order.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
