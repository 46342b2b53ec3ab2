/*
 * After the plugin login, PrileLorConfig must hold uid and account 10001, user name yk10001, and
 * the same token the login data carries.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKLoginTest extends PluginTestBase {

    @Test
    public void sdkLoginIsConfirmedByTheAggregator() throws Exception {
        start();
        JSONObject data = pluginLogin();
        assertEquals("10001", PrileLorConfig.sUid);
        assertEquals("10001", PrileLorConfig.sAccount);
        // Checked before the equality below, so an empty token on both sides cannot pass.
        assertFalse(PrileLorConfig.sToken.isEmpty());
        assertEquals(PrileLorConfig.sToken, data.getString("token"));
        assertEquals("yk10001", PrileLorConfig.sUserName);
    }
}
