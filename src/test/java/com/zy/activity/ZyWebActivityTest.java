/*
 * startAction must launch ZyWebActivity for the given URL, and the launched Activity's zy_web_view
 * WebView must load exactly that URL.
 */
package com.zy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ZyWebActivityTest extends SdkTestBase {

    @Test
    public void startActionOpensThePageInTheFullScreenWebActivity() {
        String url = server.baseUrl() + "page/help";
        ZyWebActivity.startAction(game, url);
        // Robolectric records an Activity start instead of running it, so the Intent is taken from
        // the application and the Activity is built from it by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZyWebActivity.class.getName(), started.getComponent().getClassName());
        ZyWebActivity page = Robolectric.buildActivity(ZyWebActivity.class, started).setup().get();
        assertEquals(url, shadowOf((WebView) view(page, "zy_web_view")).getLastLoadedUrl());
    }
}
