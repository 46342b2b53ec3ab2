package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class AccountLoginTest extends LoginTestBase {

    @Test
    public void registeredAccountLogsInWithTypedPassword() {
        init(SdkServer.APP_ID);
        listen();
        LoginResult registered = register("player01", "secret01");
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, registered.getResultCode());

        ZyLoginActivity a = cancelAutoLogin();
        click(shown(a, "zy_account_selector_other_tv"));
        type(a, "zy_login_account_et", "player01");
        type(a, "zy_login_account_password_et", "wrong01");
        click(view(a, "zy_login_account_login_btn"));
        waitFor(() -> "密码错误".equals(toast()));
        assertTrue(results.isEmpty());
        type(a, "zy_login_account_password_et", "secret01");
        click(view(a, "zy_login_account_login_btn"));
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, r.getResultCode());
        assertEquals(registered.getUid(), r.getUid());
    }
}
