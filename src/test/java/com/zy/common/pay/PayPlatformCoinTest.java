/*
 * Pays order cp8 with the mode at grid place 2, where the confirm view shows a balance of 0
 * against the order's amount of 6. Confirming starts a VIEW intent for the top-up page and shows a
 * toast. The test then consumes that intent and closes the screen.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Platform coins: a short balance sends the user to the top-up page; closing then cancels. */
public class PayPlatformCoinTest extends PayTestBase {

    @Test
    public void shortBalanceOpensTopUpPage() {
        ZyPayActivity screen = pay(order("cp8"));
        choose(screen, 2);
        assertEquals("平台币余额：0", this.<TextView>shown(screen, "zy_platform_confirm_money_tv").getText().toString());
        click(view(screen, "zy_platform_confirm_btn"));
        // A one-element array lets the lambda below store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] topUp = new Intent[1];
        // peekNextStartedActivity reads without removing, so the loop can keep polling until the
        // intent appears.
        waitFor(() -> (topUp[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, topUp[0].getAction());
        assertTrue(topUp[0].getDataString().endsWith("page/platform"));
        assertEquals("平台币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // This removes the top-up intent from the started-activity queue after it has been
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYYXApi.ResultCode.PAY_CANCEL, close(screen).getResultCode());
    }
}
