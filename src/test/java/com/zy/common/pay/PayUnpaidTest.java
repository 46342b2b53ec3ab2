/*
 * Order cp2 is never marked paid on the stub server. Closing after choosing mode 0 must therefore
 * report PAY_FAILURE with the server's message, not a generic one.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.PayResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PayUnpaidTest extends PayTestBase {

    @Test
    public void unpaidOrderReportsFailureWithTheServersMessage() {
        ZyPayActivity screen = pay(order("cp2"));
        choose(screen, 0);
        WebView page = shown(screen, "zy_pay_web_wv");
        // a link to an app that is not installed leaves the pay page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, no activity resolves the custom scheme, yet the client still
        // reports the URL as handled.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mygame://pay?order=cp2"));
        PayResult r = close(screen);
        assertEquals(ZYYXApi.ResultCode.PAY_FAILURE, r.getResultCode());
        assertEquals("订单未支付", r.getMsg());
    }
}
