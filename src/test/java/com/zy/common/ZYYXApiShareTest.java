/*
 * Shares twice after init and login, with both results going into one list. A ShareMessage's text
 * shows in ZyShareActivity and is sent with zy_share_push_tv. A ShareImage's bitmap is shown and
 * then backed out of with zy_share_back_iv. Each result's code and message are checked in order.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.activity.ZyShareActivity;
import com.zy.model.ShareImage;
import com.zy.model.ShareMessage;
import com.zy.model.result.ShareResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A message shared and sent gives SHARE_SUCCESS; an image shared and backed out of gives SHARE_CANCEL. */
public class ZYYXApiShareTest extends SdkTestBase {

    @Test
    public void sharedMessageIsSentAndSharedImageCancelled() {
        init(SdkServer.APP_ID);
        login();
        List<ShareResult> results = new ArrayList<>();

        ZYYXApi.share(game, new ShareMessage("来玩吧"), results::add);
        TextView text = shown(launchedShare(), "zy_share_content_tv");
        assertEquals("来玩吧", text.getText().toString());
        click(view(activity(ZyShareActivity.class), "zy_share_push_tv"));
        // Both shares add to the same list, so the image share's result is read at index 1.
        waitFor(() -> results.size() == 1);
        assertEquals(ZYYXApi.ResultCode.SHARE_SUCCESS, results.get(0).getResultCode());
        assertEquals("分享成功", results.get(0).getMsg());

        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ZYYXApi.share(game, new ShareImage(image), results::add);
        ImageView iv = shown(launchedShare(), "zy_share_content_iv");
        // assertSame requires the ImageView to show the very Bitmap passed in.
        assertSame(image, ((BitmapDrawable) iv.getDrawable()).getBitmap());
        click(view(activity(ZyShareActivity.class), "zy_share_back_iv"));
        waitFor(() -> results.size() == 2);
        assertEquals(ZYYXApi.ResultCode.SHARE_CANCEL, results.get(1).getResultCode());
        assertEquals("取消分享", results.get(1).getMsg());
    }

    /**
     * Waits until a ZyShareActivity exists and returns it.
     */
    private ZyShareActivity launchedShare() {
        waitFor(() -> activity(ZyShareActivity.class) != null);
        return activity(ZyShareActivity.class);
    }
}
