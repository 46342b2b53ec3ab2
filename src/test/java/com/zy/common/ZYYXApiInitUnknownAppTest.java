/*
 * Inits with app id 999 and expects INIT_FAILURE, with the server's message passed through
 * unchanged as the result text.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.model.result.InitResult;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

public class ZYYXApiInitUnknownAppTest extends SdkTestBase {

    @Test
    public void unknownAppFailsWithTheServersMessage() {
        InitResult result = init("999");
        assertEquals(ZYYXApi.ResultCode.INIT_FAILURE, result.getResultCode());
        assertEquals("游戏不存在（appid错误）", result.getMsg());
    }
}
