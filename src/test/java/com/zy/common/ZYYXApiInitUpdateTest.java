/*
 * Has the server offer a forced update; init must still report INIT_SUCCESS, and an
 * AppUpdateDialog then shows with its zy_app_update_negative_ll row hidden.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.widget.AppUpdateDialog;

import org.junit.Test;

public class ZYYXApiInitUpdateTest extends SdkTestBase {

    @Test
    public void forcedUpdateShowsTheUpdateDialogWithoutLater() {
        server.offerUpdate(true);
        assertEquals(ZYYXApi.ResultCode.INIT_SUCCESS, init(SdkServer.APP_ID).getResultCode());
        // The dialog shows after init returns, so the test waits for both its type and its showing
        // state.
        waitFor(() -> latestDialog() instanceof AppUpdateDialog && latestDialog().isShowing());
        assertEquals(View.GONE, view(latestDialog(), "zy_app_update_negative_ll").getVisibility());
    }
}
