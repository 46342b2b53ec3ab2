/*
 * With the stub server asking for phone binding, auto login shows a bind prompt. Its positive
 * button opens a web dialog activity that loads the bind page, and no login result is sent yet.
 * Closing the page and destroying finished activities lets LOGIN_SUCCESS arrive.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zy.activity.ZyWebDialogActivity;
import com.zy.common.ZYYXApi;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class BindPhoneTest extends LoginTestBase {

    @Test
    public void bindPageOpensAndClosingItFinishesLogin() {
        init(SdkServer.APP_ID);
        listen();
        register("player01", "secret01");
        server.askBindPhone();
        autoLogin();
        // The view may be missing while another dialog is on top, so null is checked before the
        // text.
        waitFor(() -> {
            TextView msg = view(latestDialog(), "zy_common_dialog_msg_tv");
            return msg != null && latestDialog().isShowing() && msg.getText().toString().equals(string("zy_bind_phone_dialog_msg"));
        });
        click(view(latestDialog(), "zy_common_dialog_multi_positive_tv"));
        waitFor(() -> activity(ZyWebDialogActivity.class) != null);
        ZyWebDialogActivity page = activity(ZyWebDialogActivity.class);
        assertEquals(server.baseUrl() + "page/bindphone", shadowOf((WebView) view(page, "zy_web_view")).getLastLoadedUrl());
        // While the bind page is open, the login callback must still be silent.
        assertTrue(results.isEmpty());

        click(shown(page, "dialog_title_close_iv"));
        // Finished activities are destroyed here, before the login result is read.
        destroyFinished();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result().getResultCode());
    }
}
