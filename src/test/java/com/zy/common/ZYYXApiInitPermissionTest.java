/*
 * Drives init through its runtime permission step. ZyPermissionActivity must ask for phone state
 * and external storage read and write, in that order, with no result given yet. The test grants
 * all three and answers the request, then expects the Activity to finish and init to report
 * INIT_SUCCESS.
 */
package com.zy.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zy.activity.ZyPermissionActivity;
import com.zy.model.result.InitResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ZYYXApiInitPermissionTest extends SdkTestBase {

    /** A game targeting Android 9 gets the runtime permissions asked for; init goes on once they are granted. */
    @Test
    public void initRequestsPermissionsThenSucceeds() {
        // 28 is above API 23, where these permissions must be asked for at run time.
        game.getApplicationInfo().targetSdkVersion = 28;
        InitResult[] result = new InitResult[1];
        ZYYXApi.init(game, params(SdkServer.APP_ID), r -> result[0] = r);
        waitFor(() -> activity(ZyPermissionActivity.class) != null);
        ZyPermissionActivity asking = activity(ZyPermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        String[] wanted = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(wanted, request.requestedPermissions);
        assertEquals(null, result[0]);

        // The grant goes to the shadow application first so that later permission checks see it;
        // then the Activity gets the matching result.
        shadowOf(game.getApplication()).grantPermissions(wanted);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        asking.onRequestPermissionsResult(request.requestCode, wanted, granted);
        assertTrue(asking.isFinishing());
        waitFor(() -> result[0] != null);
        assertEquals(ZYYXApi.ResultCode.INIT_SUCCESS, result[0].getResultCode());
    }
}
