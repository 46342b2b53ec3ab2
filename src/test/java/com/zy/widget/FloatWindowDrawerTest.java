/*
 * Opens the drawer by tapping the float window and checks the URL it loads carries the visitor's
 * uid and hide=1, and that the float window leaves the window manager while the drawer shows. The
 * page's colour reports set the placeholder background, and a colour that cannot be parsed keeps
 * the last one. Back closes the drawer and the float window returns.
 */
package com.zy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

public class FloatWindowDrawerTest extends LoggedInTestBase {

    @Test
    public void tapOpensTheUserPageAndBackBringsTheWindowBack() throws Exception {
        loggedIn();
        WebDrawerDialog drawer = openDrawer();
        WebView page = view(drawer, "zy_web_view");
        assertEquals(server.baseUrl() + "page/float?uid=" + uid + "&hide=1", shadowOf(page).getLastLoadedUrl());
        assertNull("the float window gives way to the drawer", floatWindow());

        // the page's script reports its background colour on the WebView's own thread
        View placeholder = view(drawer, "zy_placeholder_view");
        // Sets the placeholder's background to this ARGB colour, which the next line reads back as
        // 0x7fff0000.
        pageColor(page, "#7fff0000");
        assertEquals(0x7fff0000, ((ColorDrawable) placeholder.getBackground()).getColor());
        // A string that does not parse as a colour leaves the background as it was.
        pageColor(page, "#NaNNaNNaN");
        assertEquals(0x7fff0000, ((ColorDrawable) placeholder.getBackground()).getColor());

        drawer.onBackPressed();
        // Work posted by the back press runs here, so the dialog state and the window list are
        // final before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(drawer.isShowing());
        assertNotNull(floatWindow());
    }

    private static void pageColor(WebView page, String color) throws Exception {
        // The bridge is registered as "AndroidMethod" and its type is not named here, so its
        // method is found by reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidMethod");
        Method setBackgroundColor = bridge.getClass().getMethod("setBackgroundColor", String.class);
        // setAccessible lets the invoke below work even if the bridge class itself is not public.
        setBackgroundColor.setAccessible(true);
        // Runs on its own thread and waits, as a JavaScript call would; the idle afterwards runs
        // anything the bridge posted to the main thread before the test asserts.
        FutureTask<Object> call = new FutureTask<>(() -> setBackgroundColor.invoke(bridge, color));
        new Thread(call, "JavaBridge").start();
        call.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
