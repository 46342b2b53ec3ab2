/*
 * Logs third-party users in through CommonApiRequest directly and compares the uids the server
 * returns. One user id under two channels must give two accounts, and a repeat login on the same
 * channel must give the first uid again.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

/** A third-party platform's user logs in by its user id; the server tells the platforms apart by the channel. */
public class ThirdLoginTest extends SdkTestBase {

    @Test
    public void theSameUserIdOnTwoPlatformsIsTwoAccounts() {
        init(SdkServer.APP_ID);
        String facebook = thirdLogin("facebook", "u1");
        assertNotEquals(facebook, thirdLogin("line", "u1"));
        assertEquals(facebook, thirdLogin("facebook", "u1"));
    }

    /**
     * Waits until the listener fills the holder. On success the holder has the LoginInfo; on a
     * failed result or an error it has the message String, and then the LoginInfo cast throws
     * ClassCastException.
     */
    private String thirdLogin(String channel, String userId) {
        Object[] answer = new Object[1];
        CommonApiRequest.getDefault().thirdLogin(game, channel, userId, new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {
                answer[0] = result.isResult() ? result.getData() : result.getMsg();
            }

            @Override
            public void onError(String msg) {
                answer[0] = msg;
            }
        });
        waitFor(() -> answer[0] != null);
        return ((LoginInfo) answer[0]).getUid();
    }
}
