package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelInitChangeSdkTest extends ChannelTestBase {

    /** changesdk "1": the official SDK initialises and takes over login; the channel is left alone. */
    @Test
    public void changeSdkSwitchesToOfficialSdk() {
        server.answerFusion("1", "0");
        assertEquals(ZYYXApi.ResultCode.INIT_SUCCESS, init(SdkServer.APP_ID).getResultCode());
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, login().getResultCode());
        assertEquals(Arrays.asList("onCreate", "onResume"), channel.calls);
    }
}
