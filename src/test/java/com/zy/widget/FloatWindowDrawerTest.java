package com.zy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

public class FloatWindowDrawerTest extends LoggedInTestBase {

    @Test
    public void tapOpensTheUserPageAndBackBringsTheWindowBack() {
        loggedIn();
        WebDrawerDialog drawer = openDrawer();
        WebView page = view(drawer, "zy_web_view");
        assertEquals(server.baseUrl() + "page/float?uid=" + uid + "&hide=1", shadowOf(page).getLastLoadedUrl());
        assertNull("the float window gives way to the drawer", floatWindow());

        drawer.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(drawer.isShowing());
        assertNotNull(floatWindow());
    }
}
