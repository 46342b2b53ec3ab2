/*
 * Passes the application context to the deprecated initInterface and expects its InitListener to
 * get fail with the zy_msg_init_failure text.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

public class ZYYXApiInitInterfaceFailTest extends SdkTestBase {

    /** The application context cannot start the permission Activity (no new task): init throws at once. */
    @Test
    public void exceptionDuringInitReachesFail() {
        // No waitFor follows the call, so fail must already have been called before initInterface
        // returns.
        String[] result = new String[1];
        ZYYXApi.initInterface(game.getApplicationContext(), SdkServer.APP_ID, SdkServer.APP_KEY, new InitListener() {
            @Override
            public void Success(String msg) {
                result[0] = "Success " + msg;
            }

            @Override
            public void fail(String msg) {
                result[0] = "fail " + msg;
            }
        });
        assertEquals("fail " + game.getString(ResIdUtil.getStringId(game, "zy_msg_init_failure")), result[0]);
    }
}
