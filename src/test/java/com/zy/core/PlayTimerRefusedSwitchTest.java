/*
 * A 203 refusal offers registering a real-name account or exiting. The positive button leads to
 * the registered callback's onSwitchAccount.
 */
package com.zy.core;

import android.app.Dialog;

import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;

import org.junit.Test;

public class PlayTimerRefusedSwitchTest extends RefusedUploadTestBase {

    @Test
    public void code203OffersSwitchingAccountOrExit() {
        Dialog d = refused(203, "游客体验时间已到，请注册实名账号");
        assertButtons(d, "注册实名账号", "退出游戏");
        // A one-element array lets the anonymous callback record the switch event.
        boolean[] switched = new boolean[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
            }

            @Override
            public void onSwitchAccount() {
                switched[0] = true;
            }
        });
        click(view(d, "zy_common_dialog_multi_positive_tv"));
        waitFor(() -> switched[0]);
    }
}
