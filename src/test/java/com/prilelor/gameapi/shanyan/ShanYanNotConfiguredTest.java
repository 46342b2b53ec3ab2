package com.prilelor.gameapi.shanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obnetia.framework.PrileLorConfig;

import org.junit.Test;

import java.util.Arrays;

public class ShanYanNotConfiguredTest extends ShanYanTestBase {

    @Test
    public void withoutTheKeyNeitherSetupNorTheAuthPageRun() {
        start("1");
        PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN = "";
        DcAppPlug_ShanYan.initAppPlug(game);
        DcAppPlug_ShanYan.openLoginAuth(callback);
        // the pre-fetch does not check the keys: the library answers that it was never set up
        DcAppPlug_ShanYan.getPhoneInfo(callback);
        assertEquals(Arrays.asList(1023), statuses);
        assertFalse(latestDialog() instanceof ShanYanLoadingDialog);
    }
}
