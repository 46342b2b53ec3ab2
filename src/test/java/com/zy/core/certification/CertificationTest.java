/*
 * Under the strong rule, a newly registered account's certification screen checks its fields
 * locally. An empty name and then a 14-digit ID number show their messages and send no Logshiming
 * request. A full 18-digit ID logs the user in. Real-name info then reads as already certified,
 * with the age taken from the ID's birth year.
 */
package com.zy.core.certification;

import static org.junit.Assert.assertEquals;

import com.zy.activity.ZyCertificationActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.RealNameResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

import java.util.Calendar;

public class CertificationTest extends LoginTestBase {

    /**
     * The toast is read right after the click, so each local check must show it synchronously.
     */
    private void submit(ZyCertificationActivity c, String message) {
        click(view(c, "zy_cert_submit_btn"));
        assertEquals(string(message), toast());
    }

    @Test
    public void certifiedUserLogsInAndReadsAsAlreadyWithAge() {
        init(SdkServer.APP_ID);
        listen();
        server.askRealName(true);
        register(openLogin(), "player01", "secret01");
        ZyCertificationActivity c = certification();
        shown(c, "zy_cert_submit_btn");
        submit(c, "zy_msg_real_name_nonnull");
        type(c, "zy_cert_name_et", "张三");
        type(c, "zy_cert_id_number_et", "11010519900101");
        submit(c, "zy_msg_id_number_error");
        // Zero calls confirms that both rejections happened before any request was sent.
        assertEquals(0, server.calls("Api/Member/Logshiming"));

        type(c, "zy_cert_id_number_et", "110105199001010010");
        click(view(c, "zy_cert_submit_btn"));
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, result().getResultCode());

        RealNameResult info = realNameInfo();
        assertEquals(ZYYXApi.ResultCode.REAL_NAME_ALREADY, info.getResultCode());
        // The ID holds birth year 1990 with a January 1 birthday, so the expected age is the
        // current year minus 1990.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, info.getAge());
    }
}
