/*
 * A login_time refusal with code 202 shows a blocking dialog with a single re-login button.
 * Pressing it and then logging in again must reach a freshly registered account callback with
 * LOGIN_SUCCESS.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;

import org.junit.Test;

public class PlayTimerRefusedLoginTest extends RefusedUploadTestBase {

    @Test
    public void code202OffersOnlyLoggingInAgain() {
        Dialog d = refused(202, "登录已失效，请重新登录");
        assertButtons(d, "重新登录", null);
        // A one-element array carries the login result out of the anonymous callback.
        LoginResult[] again = new LoginResult[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
                again[0] = r;
            }

            @Override
            public void onSwitchAccount() {
            }
        });
        click(view(d, "zy_common_dialog_single_tv"));
        // The button alone gives no result; a login run is still needed before the callback fires.
        quickGame();
        waitFor(() -> again[0] != null);
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, again[0].getResultCode());
    }
}
