/*
 * Before login, the real-name query fails with the server's "user does not exist" message. After a
 * visitor login, it reports REAL_NAME_NO.
 */
package com.zy.core.certification;

import static org.junit.Assert.assertEquals;

import com.zy.common.ZYYXApi;
import com.zy.model.result.RealNameResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;

import org.junit.Test;

public class RealNameInfoTest extends LoginTestBase {

    @Test
    public void failsWithTheServersMessageBeforeLoginAndIsNoForAVisitor() {
        init(SdkServer.APP_ID);
        RealNameResult info = realNameInfo();
        assertEquals(ZYYXApi.ResultCode.REAL_NAME_FAILURE, info.getResultCode());
        assertEquals("用户不存在", info.getMsg());

        login();
        // login() is the visitor login here, which is why the answer is NO rather than ALREADY.
        assertEquals(ZYYXApi.ResultCode.REAL_NAME_NO, realNameInfo().getResultCode());
    }
}
