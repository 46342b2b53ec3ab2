package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.testing.PluginTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProxyPluginSDKInitFailureTest extends PluginTestBase {

    @Test
    public void initWithoutTheSdkServerReportsTwoAndToasts() {
        server.stop();
        start();
        result(2);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
