/*
 * Checks that a login with the aggregator server stopped ends in game result 4 with the message
 * 登录失败 and leaves PrileLorConfig.sUid unset.
 */
package com.obnetia.framework.util;

import static org.junit.Assert.assertEquals;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.testing.PluginTestBase;
import com.prilelor.zhiyu.ProxyPluginSDK;

import org.junit.Test;

public class DcHttpUtilAuthLoginUnreachableTest extends PluginTestBase {

    @Test
    public void anUnreachableAggregatorReportsLoginFailure() throws Exception {
        start();
        // Stopped after start() has returned, so only the login calls that follow find it down.
        aggregator.stop();
        ProxyPluginSDK.getInstance().login();
        quickGame();
        assertEquals("登录失败", result(4).getString("msg"));
        assertEquals(null, PrileLorConfig.sUid);
    }
}
