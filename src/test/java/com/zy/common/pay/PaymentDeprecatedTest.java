/*
 * Drives the older payment entry, which takes a PaymentInfo and an ApiListenerInfo, through the
 * shared open() helper. Closing the mode screen must deliver the cancel message string to
 * onSuccess.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ApiListenerInfo;
import com.zy.common.ZYYXApi;
import com.zy.model.PaymentInfo;

import org.junit.Test;

public class PaymentDeprecatedTest extends PayTestBase {

    @Test
    public void deprecatedListenerGetsTheCancelMessage() {
        PaymentInfo info = new PaymentInfo();
        info.serverId = "s1";
        info.orderId = "cp6";
        info.amount = "6";
        info.productId = "gem60";
        info.roleName = "勇者";
        info.roleLevel = "10";
        info.roleId = "r1";
        // A one-element array carries whatever object the listener receives out of the anonymous
        // class.
        Object[] got = new Object[1];
        // open() is used directly because pay() only builds the PayParams call.
        ZyPayActivity screen = open(() -> ZYYXApi.payment(game, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                got[0] = obj;
            }
        }));
        shown(screen, "zy_pay_mode_gv");
        click(view(screen, "dialog_title_close_iv"));
        waitFor(() -> got[0] != null);
        assertEquals("取消支付", got[0]);
    }
}
