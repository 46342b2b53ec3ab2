/*
 * With the stub server offering an optional update, init shows an AppUpdateDialog whose web view
 * loads the update page. The negative button dismisses it after a back press.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.widget.AppUpdateDialog;

import org.junit.Test;

public class AppUpdateOptionalTest extends SdkTestBase {

    @Test
    public void optionalUpdateCanBePutOff() {
        server.offerUpdate(false);
        init(SdkServer.APP_ID);
        waitFor(() -> latestDialog() instanceof AppUpdateDialog);
        AppUpdateDialog d = (AppUpdateDialog) latestDialog();
        // The loaded URL is built from the stub server's base URL, so the page comes from the
        // server under test.
        assertEquals(server.baseUrl() + "page/update", shadowOf((WebView) view(d, "zy_app_update_content_wv")).getLastLoadedUrl());
        // The back press comes before the negative click; the later isShowing check only proves
        // that the click dismissed the dialog.
        d.onBackPressed();
        click(view(d, "zy_app_update_negative_tv"));
        assertFalse(d.isShowing());
    }
}
