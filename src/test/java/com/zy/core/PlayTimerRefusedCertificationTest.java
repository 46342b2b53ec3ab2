/*
 * A login_time refusal with code 201 shows a blocking dialog offering certification or exit. The
 * positive button opens the certification activity with its submit button shown.
 */
package com.zy.core;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.zy.activity.ZyCertificationActivity;

import org.junit.Test;

public class PlayTimerRefusedCertificationTest extends RefusedUploadTestBase {

    @Test
    public void code201OffersCertificationOrExit() {
        Dialog d = refused(201, "请先完成实名认证");
        assertButtons(d, "实名认证", "退出游戏");
        click(view(d, "zy_common_dialog_multi_positive_tv"));
        waitFor(() -> activity(ZyCertificationActivity.class) != null);
        assertNotNull(shown(activity(ZyCertificationActivity.class), "zy_cert_submit_btn"));
    }
}
