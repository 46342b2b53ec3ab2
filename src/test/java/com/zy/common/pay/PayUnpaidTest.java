package com.zy.common.pay;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.PayResult;

import org.junit.Test;

public class PayUnpaidTest extends PayTestBase {

    @Test
    public void unpaidOrderReportsFailureWithTheServersMessage() {
        ZyPayActivity screen = pay(order("cp2"));
        choose(screen, 0);
        shown(screen, "zy_pay_web_wv");
        PayResult r = close(screen);
        assertEquals(ZYYXApi.ResultCode.PAY_FAILURE, r.getResultCode());
        assertEquals("订单未支付", r.getMsg());
    }
}
