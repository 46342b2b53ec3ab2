/*
 * Shares through assertFailure, which waits for one new result and checks that it is a failure
 * with the given message. The refusals before init, before login, for empty text and for a null
 * image are checked in that order as setup proceeds. One real share then opens the screen, and a
 * second share is refused as still in progress.
 */
package com.zy.sdk.call.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zy.activity.ZyShareActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.ShareImage;
import com.zy.model.ShareInfo;
import com.zy.model.ShareMessage;
import com.zy.model.result.ShareResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares refused before init, before login, with an empty message or no image, and while another share is open,
 * each as SHARE_FAILURE without the share screen.
 */
public class ShareFilterRuleTest extends SdkTestBase {

    /**
     * Every share callback appends here, failing or not. assertFailure reads the entry at the list
     * size taken before its call.
     */
    private final List<ShareResult> results = new ArrayList<>();

    @Test
    public void refusedSharesFail() {
        assertFailure(new ShareMessage("来玩吧"), "分享失败");
        init(SdkServer.APP_ID);
        assertFailure(new ShareMessage("来玩吧"), "分享失败");
        login();
        assertFailure(new ShareMessage(""), "分享失败");
        assertFailure(new ShareImage(null), "分享失败");
        // None of the refused shares may have opened the share screen.
        assertNull(activity(ZyShareActivity.class));

        // The result of this share is not awaited; it keeps the share screen open for the next
        // call.
        ZYYXApi.share(game, new ShareMessage("来玩吧"), results::add);
        waitFor(() -> activity(ZyShareActivity.class) != null);
        assertFailure(new ShareMessage("再来"), "正在处理，请稍候");
    }

    private void assertFailure(ShareInfo info, String msg) {
        int n = results.size();
        ZYYXApi.share(game, info, results::add);
        waitFor(() -> results.size() > n);
        assertEquals(ZYYXApi.ResultCode.SHARE_FAILURE, results.get(n).getResultCode());
        assertEquals(msg, results.get(n).getMsg());
    }
}
