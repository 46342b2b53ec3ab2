/*
 * Before init, a login fails with the init-failure message. After init, a second login while the
 * screen is open reports the processing message. Closing the open screen then reports LOGIN_CANCEL
 * with the cancel message.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class LoginRuleAndCancelTest extends LoginTestBase {

    @Test
    public void refusedBeforeInitAndWhileBusyClosingCancels() {
        listen();
        ZYYXApi.login(game);
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_FAILURE, r.getResultCode());
        assertEquals(string("zy_msg_init_failure"), r.getMsg());

        init(SdkServer.APP_ID);
        Activity screen = openLogin();
        ZYYXApi.login(game);
        // Only the message is checked for the busy case, not the result code.
        assertEquals(string("zy_msg_processing"), result().getMsg());

        // The open screen is still the first login's, so its close answers that login with a
        // cancel.
        click(shown(screen, "dialog_title_close_iv"));
        r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_CANCEL, r.getResultCode());
        assertEquals(string("zy_msg_login_cancel"), r.getMsg());
    }
}
