/*
 * Registers a phone number with an SMS code. The verify-code button starts a countdown and
 * disables itself, a toast confirms the send, and the code the stub server issued for that number
 * completes registration and login.
 */
package com.zy.core.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class PhoneRegisterTest extends LoginTestBase {

    @Test
    public void smsCodeRegistersAndLogsIn() {
        init(SdkServer.APP_ID);
        listen();
        ZyLoginActivity a = openLogin();
        click(shown(a, "zy_login_method_register_rl"));
        type(a, "zy_phone_register_phone_et", "13800000001");
        Button send = view(a, "zy_phone_register_get_verify_code_btn");
        click(send);
        // Waiting for the countdown label, which is digits and then the resend text, gives the
        // send request time to finish before the button and toast are checked.
        waitFor(() -> send.getText().toString().matches("\\d+秒后重发"));
        assertFalse(send.isEnabled());
        assertEquals("验证码已发送", toast());
        // The code is read from the stub server for this same number, so it matches what the SDK
        // asked to send.
        type(a, "zy_phone_register_verify_code_et", server.smsCode("13800000001"));
        click(view(a, "zy_phone_register_submit_btn"));
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result().getResultCode());
    }
}
