/*
 * Opens the pay screen for order cp3 and waits for the pay-mode grid. Closing it from the title
 * close icon must then report PAY_CANCEL and leave the activity finishing.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;

import org.junit.Test;

public class PayCancelTest extends PayTestBase {

    @Test
    public void closingThePayScreenCancels() {
        ZyPayActivity screen = pay(order("cp3"));
        shown(screen, "zy_pay_mode_gv");
        assertEquals(ZYYXApi.ResultCode.PAY_CANCEL, close(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
