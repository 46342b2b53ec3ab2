/*
 * Registers an account, clears the in-memory list, and inits again so the accounts are read back.
 * The auto-login dialog then names the account and logs in with the same uid. After the stub
 * server's password changes, auto login fails with the server's wrong-password message.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zy.account.AccountManager;
import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;
import com.zy.widget.AutoLoginDialog;

import org.junit.Test;

public class AutoLoginTest extends LoginTestBase {

    @Test
    public void savedAccountLogsInAfterCountdownAndAChangedPasswordFails() {
        init(SdkServer.APP_ID);
        listen();
        String uid = register("player01", "secret01").getUid();
        // a restart: the process forgets the accounts, init reads them back
        AccountManager.getDefault().getAccounts().clear();
        init(SdkServer.APP_ID);

        AutoLoginDialog dialog = autoLogin();
        // The dialog text is the zy_msg_logging string filled with the account name.
        assertEquals(string("zy_msg_logging", "player01"), ((TextView) view(dialog, "zy_logging_tv")).getText().toString());
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, r.getResultCode());
        assertEquals(uid, r.getUid());

        // Only the server-side password changes, so the saved credentials become stale.
        server.setPassword("player01", "changed01");
        autoLogin();
        r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_FAILURE, r.getResultCode());
        assertEquals("密码错误", r.getMsg());
    }
}
