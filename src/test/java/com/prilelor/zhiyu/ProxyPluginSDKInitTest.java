/*
 * Checks that start returns 1 and that its first result names the configured game: id 101, partner
 * 1, channel 0 and package zysdk_demo, each compared as a string.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKInitTest extends PluginTestBase {

    @Test
    public void initReportsOneWithTheConfiguredGame() throws Exception {
        assertEquals(1, start());
        JSONObject data = results.get(0);
        assertEquals("101", data.getString("game_id"));
        assertEquals("1", data.getString("partner_id"));
        assertEquals("0", data.getString("channel_id"));
        assertEquals("zysdk_demo", data.getString("game_pkg"));
    }
}
