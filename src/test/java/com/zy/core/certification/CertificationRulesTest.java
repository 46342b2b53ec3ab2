/*
 * Under the weak rule, closing the certification screen still logs the new account in. Under the
 * strong rule, closing it and choosing the negative dialog button fails the login with the
 * certification-failed message and finishes the screen. Visitor quick login then ends in the
 * experience-end toast and the phone register form, with no login result.
 */
package com.zy.core.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.activity.ZyCertificationActivity;
import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class CertificationRulesTest extends LoginTestBase {

    @Test
    public void weakRuleLogsInWhenRefusedStrongRuleFailsAndStopsVisitors() {
        init(SdkServer.APP_ID);
        listen();
        server.askRealName(false);
        register(openLogin(), "player01", "secret01");
        // Closing here needs no confirm dialog, unlike the strong-rule path below.
        click(shown(certification(), "dialog_title_close_iv"));
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result().getResultCode());

        server.askRealName(true);
        autoLogin();
        ZyCertificationActivity c = certification();
        click(shown(c, "dialog_title_close_iv"));
        // The negative button in the confirm dialog gives up certification.
        click(view(latestDialog(), "zy_common_dialog_multi_negative_tv"));
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_FAILURE, r.getResultCode());
        assertEquals(string("zy_certification_failed"), r.getMsg());
        assertTrue(c.isFinishing());

        ZyLoginActivity a = cancelAutoLogin();
        click(shown(a, "zy_account_selector_other_tv"));
        click(shown(a, "zy_login_method_quick_game_rl"));
        // Confirming the quick-game dialog leads to the visitor check, which yields the toast and
        // not a login.
        click(view(latestDialog(), "zy_common_dialog_single_tv"));
        waitFor(() -> string("zy_msg_experience_end").equals(toast()));
        shown(a, "zy_phone_register_phone_et");
        assertTrue(results.isEmpty());
    }
}
