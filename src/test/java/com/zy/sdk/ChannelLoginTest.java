/*
 * Logs in through the channel with a String token the server issued. It expects uid 10001 and the
 * channel calls for login, then registration, then the user-login event.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelLoginTest extends ChannelTestBase {

    /** The channel's String token is verified through FusionLogin; a new user raises registration, then login. */
    @Test
    public void channelTokenIsVerifiedAndLogsIn() {
        init(SdkServer.APP_ID);
        // Calls from init are cleared, so the list holds only what the login produced.
        channel.calls.clear();
        LoginResult result = channelLogin(token("u1"));
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result.getResultCode());
        assertEquals("10001", result.getUid());
        assertEquals(Arrays.asList("login", "onCompleteRegistration unknown", "onUserLogin unknown"), channel.calls);
    }
}
