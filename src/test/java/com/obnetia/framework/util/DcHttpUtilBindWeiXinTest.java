/*
 * Checks the outcomes of DcHttpUtil.bindWeiXin in three steps: a refusal toast before any login, a
 * bind request carrying user_id 10001 after login, and the already-bound toast when the same
 * account binds again.
 */
package com.obnetia.framework.util;

import com.obnetia.testing.PluginTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DcHttpUtilBindWeiXinTest extends PluginTestBase {

    @Test
    public void bindingToastsTheAggregatorsRefusals() {
        start();
        DcHttpUtil.bindWeiXin("101", "1");
        waitFor(() -> ShadowToast.showedToast("微信授权失败"));
        pluginLogin();
        DcHttpUtil.bindWeiXin("101", "1");
        waitFor(() -> aggregator.last("sendWeiXinBindAccount").optString("user_id").equals("10001"));
        DcHttpUtil.bindWeiXin("101", "1");
        waitFor(() -> ShadowToast.showedToast("该账号已绑定微信"));
    }
}
