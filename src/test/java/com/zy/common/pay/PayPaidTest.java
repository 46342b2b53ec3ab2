/*
 * Pays order cp1, whose amount "6" comes from order(), and checks the amount label. Choosing the
 * mode at grid place 1 loads a web page whose URL carries a billno query. The stub server marks
 * the order paid before the screen is closed, so closing reports PAY_SUCCESS with the success
 * message.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.PayResult;

import org.junit.Test;

public class PayPaidTest extends PayTestBase {

    @Test
    public void paidOrderReportsSuccess() {
        ZyPayActivity screen = pay(order("cp1"));
        assertEquals("订单金额：￥6", this.<TextView>shown(screen, "zy_pay_order_amount_tv").getText().toString());
        choose(screen, 1);
        WebView page = shown(screen, "zy_pay_web_wv");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("page/pay?billno="));
        // This must come before close, because the outcome reported on close depends on the
        // server's state for the order at that moment.
        assertTrue(server.markPaid("cp1"));
        PayResult r = close(screen);
        assertEquals(ZYYXApi.ResultCode.PAY_SUCCESS, r.getResultCode());
        assertEquals("支付成功", r.getMsg());
    }
}
