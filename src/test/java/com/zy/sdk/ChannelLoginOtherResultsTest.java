/*
 * Feeds two kinds of channel login answers. A RequestResult carrying a LoginInfo passes through,
 * so uid c42 comes back unchanged. A bare Integer 42 fails with the request-params-error message.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

public class ChannelLoginOtherResultsTest extends ChannelTestBase {

    /** A RequestResult from the channel passes through as it is; any other answer is a parameter error. */
    @Test
    public void requestResultPassesOtherAnswersFail() {
        init(SdkServer.APP_ID);
        LoginInfo info = new LoginInfo();
        info.setUid("c42");
        RequestResult<LoginInfo> own = new RequestResult<>();
        own.setData(info);
        LoginResult result = channelLogin(own);
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result.getResultCode());
        assertEquals("c42", result.getUid());

        result = channelLogin(42);
        assertEquals(ZYYXApi.ResultCode.LOGIN_FAILURE, result.getResultCode());
        // The expected message comes from the same string resource, formatted with "loginResult is
        // 42", so the test follows the resource text.
        assertEquals(game.getString(ResIdUtil.getStringId(game, "zy_msg_request_params_error"), "loginResult is 42"), result.getMsg());
    }
}
