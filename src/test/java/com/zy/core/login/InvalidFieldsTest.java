/*
 * Submits the account login, phone register and account register forms with empty or invalid
 * fields. Each submit must show its message toast right after the click. No login, SMS, register
 * or visitor request may reach the stub server, and no login result may arrive.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.activity.ZyLoginActivity;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class InvalidFieldsTest extends LoginTestBase {

    /**
     * The toast is compared right after the click, so each check must run on the click itself.
     */
    private void submit(ZyLoginActivity a, String button, String message) {
        click(view(a, button));
        assertEquals(string(message), toast());
    }

    @Test
    public void emptyOrInvalidFieldsShowTheirMessageAndSendNothing() {
        init(SdkServer.APP_ID);
        listen();
        ZyLoginActivity a = openLogin();
        shown(a, "zy_login_account_login_btn");
        submit(a, "zy_login_account_login_btn", "zy_msg_account_is_not_null");
        type(a, "zy_login_account_et", "player01");
        submit(a, "zy_login_account_login_btn", "zy_msg_pwd_is_not_null");

        click(view(a, "zy_login_method_register_rl"));
        shown(a, "zy_phone_register_phone_et");
        submit(a, "zy_phone_register_get_verify_code_btn", "zy_msg_phone_nonnull");
        type(a, "zy_phone_register_phone_et", "13800000001");
        submit(a, "zy_phone_register_submit_btn", "zy_msg_verify_code_nonnull");

        click(view(a, "zy_phone_register_account_register_tv"));
        // A 4-character account name, "play", is rejected for its length, while the 8-character
        // "player01" used next passes that check.
        type(a, "zy_account_register_account_et", "play");
        type(a, "zy_account_register_password_et", "secret01");
        submit(a, "zy_account_register_submit_btn", "zy_user_name_length_error");
        type(a, "zy_account_register_account_et", "player01");
        // A 5-character password, "12345", is rejected, while "secret01" (8 characters) was
        // accepted above.
        type(a, "zy_account_register_password_et", "12345");
        submit(a, "zy_account_register_submit_btn", "zy_password_length_error");

        // The four request counts are summed, so any single request to any of these endpoints
        // fails the test.
        assertEquals(0, server.calls("Api/Common/Login") + server.calls("Api/Common/RequestSMS")
                + server.calls("Api/Common/Register") + server.calls("Api/common/HasVisitor"));
        assertTrue(results.isEmpty());
    }
}
