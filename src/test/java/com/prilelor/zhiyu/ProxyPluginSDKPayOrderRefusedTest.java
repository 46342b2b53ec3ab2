/*
 * Pays for product gem0 after login and expects a refusal. Code 11 must carry the uid, the cp
 * order number and the product id, and a pay_make_order_error event must then be logged to the
 * aggregator.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKPayOrderRefusedTest extends PluginTestBase {

    @Test
    public void aRefusedOrderReportsElevenAndTheErrorEvent() throws Exception {
        start();
        pluginLogin();
        DcPayParam pay = new DcPayParam();
        pay.setProductId("gem0");
        pay.setCpBill("cp002");
        ProxyPluginSDK.getInstance().pay(pay);
        JSONObject data = result(11);
        assertEquals("10001", data.getString("uid"));
        assertEquals("cp002", data.getString("cpOrderNo"));
        assertEquals("gem0", data.getString("productId"));
        // The event log can arrive after result 11, so the test waits for it before reading its
        // name.
        waitFor(() -> aggregator.last("SdkEventLog") != null);
        assertEquals("pay_make_order_error", aggregator.last("SdkEventLog").getString("event"));
    }
}
