/*
 * Runs DcHttpUtil.init against the aggregator server and checks both sides of the exchange: the
 * answer sets PrileLorConfig.is_Logo, and the SdkInit request carries the game, partner and
 * package parameters.
 */
package com.obnetia.framework.util;

import static org.junit.Assert.assertEquals;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class DcHttpUtilInitTest extends PluginTestBase {

    @Test
    public void initSendsTheCommonParamsAndTakesTheLogoMode() throws Exception {
        start();
        // A one-element array lets the anonymous callback store the answer, since captured locals
        // must be effectively final.
        JSONObject[] answer = new JSONObject[1];
        DcHttpUtil.init(new DcHttpUtil.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject jsObj) {
                answer[0] = jsObj;
            }

            @Override
            public void onFaile(String resultMsg) {
            }
        });
        // init answers asynchronously; waiting for the callback makes sure the request has been
        // recorded before it is read.
        waitFor(() -> answer[0] != null);
        assertEquals(1, PrileLorConfig.is_Logo);
        JSONObject sent = aggregator.last("SdkInit");
        assertEquals("101", sent.getString("game_id"));
        assertEquals("1", sent.getString("partner_id"));
        assertEquals("zysdk_demo", sent.getString("game_pkg"));
        // package is compared with the running game's package name rather than a fixed string.
        assertEquals(game.getPackageName(), sent.getString("package"));
        assertEquals("1", sent.getString("install"));
    }
}
