/*
 * Checks that init succeeds in channel mode and that the channel SDK sees onCreate and onResume
 * before its own init call.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelInitTest extends ChannelTestBase {

    @Test
    public void initGoesThroughFusionInitToTheChannel() {
        assertEquals(ZYYXApi.ResultCode.INIT_SUCCESS, init(SdkServer.APP_ID).getResultCode());
        assertEquals(Arrays.asList("onCreate", "onResume", "init"), channel.calls);
    }
}
