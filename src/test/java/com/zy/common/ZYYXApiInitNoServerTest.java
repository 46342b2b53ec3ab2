/*
 * Points WebApi.BASE_URL at a port nothing listens on and expects INIT_FAILURE with the
 * zy_msg_network_connection_failed text.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.http.WebApi;
import com.zy.model.result.InitResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

import java.net.ServerSocket;

public class ZYYXApiInitNoServerTest extends SdkTestBase {

    @Test
    public void noServerFailsWithNetworkConnectionFailed() throws Exception {
        // Port 0 makes the system pick a free port; try-with-resources closes the socket at once,
        // so connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            WebApi.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        InitResult result = init(SdkServer.APP_ID);
        assertEquals(ZYYXApi.ResultCode.INIT_FAILURE, result.getResultCode());
        assertEquals(game.getString(ResIdUtil.getStringId(game, "zy_msg_network_connection_failed")), result.getMsg());
    }
}
