/*
 * Logs in, logs out through JyslSDK, and expects code 7 carrying uid and account 10001.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.openapi.JyslSDK;
import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKLogoutTest extends PluginTestBase {

    @Test
    public void logoutReportsSevenAndReopensLoginForH5() throws Exception {
        start();
        pluginLogin();
        JyslSDK.getInstance().logout();
        JSONObject data = result(7);
        assertEquals("10001", data.getString("uid"));
        assertEquals("10001", data.getString("account"));
        // A count of 2 means a login screen opened again after the first login's one.
        waitFor(() -> loginScreens() == 2);
    }
}
