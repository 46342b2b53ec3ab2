/*
 * With the fusion answer's second flag set, a channel-mode payment opens the official
 * ZyPayActivity, and the channel records no call.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyPayActivity;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Collections;

public class ChannelPaySelfTest extends ChannelTestBase {

    /** payself "1": this payment goes to the official pay screen instead of the channel. */
    @Test
    public void paySelfPaysThroughOfficialSdk() {
        server.answerFusion("0", "1");
        init(SdkServer.APP_ID);
        channelLogin(token("u1"));
        // The list is cleared after login, so an empty list at the end shows that the pay never
        // reached the channel.
        channel.calls.clear();
        pay();
        waitFor(() -> activity(ZyPayActivity.class) != null);
        assertEquals(Collections.emptyList(), channel.calls);
    }
}
