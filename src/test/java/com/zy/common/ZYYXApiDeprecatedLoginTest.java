/*
 * Logs in through the deprecated ApiListener form of ZYYXApi.login. The object it receives must be
 * a LoginMessageinfo with LOGIN_SUCCESS, "success", and a uid, game token, time and session id.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zy.model.LoginMessageinfo;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

public class ZYYXApiDeprecatedLoginTest extends SdkTestBase {

    @Test
    public void apiListenerGetsALoginMessageinfo() {
        init(SdkServer.APP_ID);
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final.
        LoginMessageinfo[] info = new LoginMessageinfo[1];
        ZYYXApi.login(game, (ApiListener) o -> info[0] = (LoginMessageinfo) o);
        quickGame();
        waitFor(() -> info[0] != null);
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, info[0].getResultCode());
        assertEquals("success", info[0].getResult());
        assertNotNull(info[0].getUid());
        assertNotNull(info[0].getGametoken());
        assertNotNull(info[0].getTime());
        assertNotNull(info[0].getSessid());
    }
}
