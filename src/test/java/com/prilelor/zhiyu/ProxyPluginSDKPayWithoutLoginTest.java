/*
 * Pays before any login and expects a login screen to open instead, with no SdkPayOrder reaching
 * the aggregator.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertNull;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.testing.PluginTestBase;

import org.junit.Test;

public class ProxyPluginSDKPayWithoutLoginTest extends PluginTestBase {

    @Test
    public void payBeforeLoginOpensLoginInstead() {
        start();
        ProxyPluginSDK.getInstance().pay(new DcPayParam());
        waitFor(() -> loginScreens() == 1);
        assertNull(aggregator.last("SdkPayOrder"));
    }
}
