/*
 * Replaces the aggregator with one tied to a second SDK server, so the login made through the
 * first server is unknown to it. The game then gets result 7 with an empty uid and account, sToken
 * stays null, and a second login screen opens.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.util.DcHttp;
import com.obnetia.stub.AggregatorServer;
import com.obnetia.testing.PluginTestBase;
import com.zy.stub.SdkServer;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKAuthRefusedTest extends PluginTestBase {

    @Test
    public void aLoginTheAggregatorRefusesLogsOutAndReopensLogin() throws Exception {
        aggregator.stop();
        // an aggregator that knows another SDK server's logins only
        SdkServer other = SdkServer.start();
        // The new aggregator replaces the field, so the base class's @After still stops it.
        aggregator = AggregatorServer.start(other);
        DcHttp.BASE_URL = aggregator.baseUrl();
        start();
        ProxyPluginSDK.getInstance().login();
        quickGame();
        JSONObject data = result(7);
        assertEquals("", data.getString("uid"));
        assertEquals("", data.getString("account"));
        assertNull(PrileLorConfig.sToken);
        waitFor(() -> loginScreens() == 2);
        // The second SDK server belongs to this test alone, so the test stops it here.
        other.stop();
    }
}
