/*
 * Checks both steps of a plugin payment after login. First the DcPayParam becomes an aggregator
 * SdkPayOrder with the product id, price and cp bill. Then the order the aggregator returns goes
 * to the SDK's ZyPayActivity as SdkPayParams in its start Intent.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.testing.PluginTestBase;
import com.zy.activity.ZyPayActivity;
import com.zy.model.sdk.SdkPayParams;

import org.json.JSONObject;
import org.junit.Test;

public class ProxyPluginSDKPayTest extends PluginTestBase {

    @Test
    public void payPlacesTheAggregatorOrderThenOpensTheSdkPayScreen() throws Exception {
        start();
        pluginLogin();
        DcPayParam pay = new DcPayParam();
        pay.setProductId("gem60");
        pay.setProductName("60钻石");
        pay.setProductDesc("60钻石");
        // 6.5f must come out as the string "6.5" both in the aggregator order and as the SDK
        // amount, so any formatting that adds digits fails here.
        pay.setPrice(6.5f);
        pay.setRoleId("r1");
        pay.setRoleName("张三");
        pay.setRoleLevel(3);
        pay.setServerId("s1");
        pay.setServerName("一区");
        pay.setCpBill("cp001");
        pay.setExtension("ext");
        ProxyPluginSDK.getInstance().pay(pay);
        // The pay screen opens asynchronously, so the test waits for the Activity before reading
        // the parcelable params from its Intent.
        waitFor(() -> activity(ZyPayActivity.class) != null);
        SdkPayParams params = activity(ZyPayActivity.class).getIntent().getParcelableExtra(ZyPayActivity.EXTRA_PAY_PARAMS);
        JSONObject order = aggregator.last("SdkPayOrder");
        assertEquals("gem60", order.getString("product_id"));
        assertEquals("6.5", order.getString("price"));
        assertEquals("cp001", order.getString("cp_bill"));
        // the aggregator's order id and the price go on to the SDK's pay screen as a real order
        assertEquals("JY1", params.getCpOrderId());
        assertEquals("6.5", params.getAmount());
        assertEquals("0", params.getTest());
        assertEquals("60钻石", params.getProductName());
    }
}
