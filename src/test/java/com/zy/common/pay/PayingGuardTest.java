/*
 * Registers an account callback that counts switch events, then opens the web pay page. While it
 * is open, a switch request only raises a toast. Once the screen is closed, a new switch request
 * reaches the callback.
 */
package com.zy.common.pay;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** While the pay page is open a switch of account is refused; after the payment it goes through. */
public class PayingGuardTest extends PayTestBase {

    @Test
    public void switchIsRefusedWhilePaying() {
        ZyPayActivity screen = pay(order("cp4"));
        // An array holds the counter so the anonymous callback can change it.
        int[] switches = {0};
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
            }

            @Override
            public void onSwitchAccount() {
                switches[0]++;
            }
        });
        choose(screen, 0);
        shown(screen, "zy_pay_web_wv");
        ZYYXApi.switchAccount(game);
        waitFor(() -> "正在支付，暂不能切换账号".equals(ShadowToast.getTextOfLatestToast()));
        close(screen);
        // The switch refused while paying is not replayed after close: the count is still 0 here.
        assertEquals(0, switches[0]);
        ZYYXApi.switchAccount(game);
        // Only the second request counts, bringing the total to exactly 1.
        waitFor(() -> switches[0] == 1);
    }
}
