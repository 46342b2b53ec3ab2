package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.testing.PluginTestBase;

import org.junit.Test;

public class ProxyPluginSDKLoginFailureTest extends PluginTestBase {

    @Test
    public void aRefusedSdkLoginReportsFour() throws Exception {
        start();
        ProxyPluginSDK.getInstance().login();
        // the SDK refuses a second login while the first is open
        ProxyPluginSDK.getInstance().login();
        assertEquals("登录失败", result(4).getString("msg"));
    }
}
