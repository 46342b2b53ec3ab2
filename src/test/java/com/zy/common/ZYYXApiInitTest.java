/*
 * Inits with the app id the test server knows; the base's init helper returns the InitResult,
 * which must be INIT_SUCCESS.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.model.result.InitResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

public class ZYYXApiInitTest extends SdkTestBase {

    @Test
    public void initSucceedsForTheKnownApp() {
        InitResult result = init(SdkServer.APP_ID);
        assertEquals(ZYYXApi.ResultCode.INIT_SUCCESS, result.getResultCode());
    }
}
