/*
 * Stops the SDK server before start, then expects code 2 and the toast "初始化失败".
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertTrue;

import com.obnetia.testing.PluginTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProxyPluginSDKInitFailureTest extends PluginTestBase {

    @Test
    public void initWithoutTheSdkServerReportsTwoAndToasts() {
        server.stop();
        start();
        result(2);
        assertTrue(ShadowToast.showedToast("初始化失败"));
    }
}
