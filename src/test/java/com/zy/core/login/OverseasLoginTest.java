/*
 * Inits in overseas mode and registers an account through the login screen's account path. It then
 * cancels auto-login, picks another account from the selector and logs back in with the same
 * password, expecting the uid that registration returned.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.InitParams;
import com.zy.model.result.InitResult;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class OverseasLoginTest extends LoginTestBase {

    @Test
    public void methodSelectorRegistersAndLogsInAnAccount() {
        InitParams params = params(SdkServer.APP_ID);
        // Set before init, so that init starts the SDK in overseas mode.
        params.isOverseas = true;
        // The init callback fills this one-element holder, and the next line polls it.
        InitResult[] init = new InitResult[1];
        ZYYXApi.init(game, params, r -> init[0] = r);
        waitFor(() -> init[0] != null);
        listen();

        ZyLoginActivity a = openLogin();
        click(shown(a, "zy_login_method_account_login_btn"));
        click(shown(a, "zy_login_account_register_tv"));
        type(a, "zy_account_register_account_et", "player01");
        type(a, "zy_account_register_password_et", "secret01");
        click(view(a, "zy_account_register_submit_btn"));
        String uid = result().getUid();

        a = cancelAutoLogin();
        click(shown(a, "zy_account_selector_other_tv"));
        click(shown(a, "zy_login_method_account_login_btn"));
        // Only the password is typed here; the account field is left as the screen presents it
        // after the selector.
        type(a, "zy_login_account_password_et", "secret01");
        click(view(a, "zy_login_account_login_btn"));
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, r.getResultCode());
        assertEquals(uid, r.getUid());
    }
}
