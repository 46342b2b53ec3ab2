/*
 * Each refused call must end in PAY_FAILURE with the generic failure message, and no pay screen is
 * needed for that.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.model.PayParams;
import com.zy.stub.SdkServer;

import org.junit.Test;

/** PayFilterRule refuses before init, before login and without a required param. */
public class PayRefusedTest extends PayTestBase {

    /**
     * result is reset first, so the wait sees this call's callback rather than one left over from
     * an earlier refusal.
     */
    private void refused(PayParams params) {
        result = null;
        ZYYXApi.pay(game, params, r -> result = r);
        waitFor(() -> result != null);
        assertEquals(ZYYXApi.ResultCode.PAY_FAILURE, result.getResultCode());
        assertEquals("支付失败", result.getMsg());
    }

    @Test
    public void refusesUntilInitLoginAndParams() {
        // The first attempt comes before any init, the second after init but before login, and the
        // third after login with roleId blanked.
        refused(order("cp5"));
        init(SdkServer.APP_ID);
        refused(order("cp5"));
        login();
        PayParams noRole = order("cp5");
        noRole.roleId = "";
        refused(noRole);
    }
}
