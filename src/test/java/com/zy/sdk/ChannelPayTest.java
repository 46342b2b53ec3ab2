package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.model.result.PayResult;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelPayTest extends ChannelTestBase {

    /** FusionPay places the order; the channel pays with the server's order id and uid appended. */
    @Test
    public void channelPaysTheFusionOrder() {
        init(SdkServer.APP_ID);
        String uid = channelLogin(token("u1")).getUid();
        channel.calls.clear();
        PayResult[] result = pay();
        waitFor(() -> result[0] != null);
        assertEquals(ZYYXApi.ResultCode.PAY_SUCCESS, result[0].getResultCode());
        assertEquals(Arrays.asList("pay g1 ZY1 " + uid), channel.calls);
    }
}
