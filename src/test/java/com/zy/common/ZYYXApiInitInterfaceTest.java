/*
 * Calls the deprecated initInterface with the game Activity and the app id parsed to an int, and
 * expects InitListener.Success with the zy_msg_init_success text.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

public class ZYYXApiInitInterfaceTest extends SdkTestBase {

    @Test
    public void deprecatedListenerGetsSuccess() {
        String[] result = new String[1];
        ZYYXApi.initInterface(game, Integer.parseInt(SdkServer.APP_ID), SdkServer.APP_KEY, new InitListener() {
            @Override
            public void Success(String msg) {
                result[0] = "Success " + msg;
            }

            @Override
            public void fail(String msg) {
                result[0] = "fail " + msg;
            }
        });
        // Success may arrive after initInterface returns, so the test waits for the holder to
        // fill.
        waitFor(() -> result[0] != null);
        assertEquals("Success " + game.getString(ResIdUtil.getStringId(game, "zy_msg_init_success")), result[0]);
    }
}
