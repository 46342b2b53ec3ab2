/*
 * Opens the exit dialog four times, twice with each listener kind; the positive button confirms
 * and the negative one declines. The old ExitListener gets text through ExitSuccess or fail, while
 * the method reference gets an ExitResult code. Each round goes through answer, which waits for
 * the dialog and checks its message before clicking.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zy.model.result.ExitResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The exit dialog: confirming and declining, told to the deprecated ExitListener and to the ExitCallback. */
public class ZYYXApiExitTest extends SdkTestBase {

    @Test
    public void confirmExitsAndDeclineCancels() {
        init(SdkServer.APP_ID);
        login();
        // Both ExitListener methods append to one list, so its order records which answer each
        // dialog got.
        List<String> told = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                told.add("success " + msg);
            }

            @Override
            public void fail(String msg) {
                told.add("fail " + msg);
            }
        };
        // answer runs between the exit calls, so the first dialog is answered before the second
        // one opens.
        ZYYXApi.exit(game, listener);
        answer("zy_common_dialog_multi_positive_tv");
        ZYYXApi.exit(game, listener);
        answer("zy_common_dialog_multi_negative_tv");
        waitFor(() -> told.size() == 2);
        assertEquals("[success 退出成功, fail 取消退出]", told.toString());

        List<ExitResult> results = new ArrayList<>();
        ZYYXApi.exit(game, results::add);
        answer("zy_common_dialog_multi_positive_tv");
        ZYYXApi.exit(game, results::add);
        answer("zy_common_dialog_multi_negative_tv");
        waitFor(() -> results.size() == 2);
        assertEquals(ZYYXApi.ResultCode.EXIT_SUCCESS, results.get(0).getResultCode());
        assertEquals(ZYYXApi.ResultCode.EXIT_CANCEL, results.get(1).getResultCode());
    }

    /**
     * Waits for the newest dialog, checks that it asks "确定退出游戏吗？", then clicks the named button;
     * latestDialog is read each time so that every round acts on the dialog its own exit call
     * opened.
     */
    private void answer(String button) {
        waitFor(() -> latestDialog().isShowing());
        TextView msg = view(latestDialog(), "zy_common_dialog_msg_tv");
        assertEquals("确定退出游戏吗？", msg.getText().toString());
        click(view(latestDialog(), button));
    }
}
