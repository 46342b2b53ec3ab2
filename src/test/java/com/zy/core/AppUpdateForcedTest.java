/*
 * With the stub server offering a forced update, init shows an AppUpdateDialog. A back press does
 * not dismiss it, and only the positive button is shown.
 */
package com.zy.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.widget.AppUpdateDialog;

import org.junit.Test;

public class AppUpdateForcedTest extends SdkTestBase {

    @Test
    public void forcedUpdateCannotBePutOff() {
        server.offerUpdate(true);
        init(SdkServer.APP_ID);
        waitFor(() -> latestDialog() instanceof AppUpdateDialog);
        AppUpdateDialog d = (AppUpdateDialog) latestDialog();
        // The dialog still showing afterwards is what proves the back press is ignored.
        d.onBackPressed();
        assertTrue(d.isShowing());
        assertFalse(view(d, "zy_app_update_negative_tv").isShown());
        assertTrue(view(d, "zy_app_update_positive_tv").isShown());
    }
}
