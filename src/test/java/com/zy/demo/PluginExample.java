package com.zy.demo;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.openapi.JyslSDK;
import com.obnetia.testing.PluginTestBase;
import com.prilelor.zhiyu.ProxyPluginSDK;
import com.zy.activity.ZyPayActivity;
import com.zy.model.sdk.SdkPayParams;

import org.junit.Test;

/**
 * The aggregator plug-in run by the demo game against the SDK and aggregator server stand-ins: init, login (a visitor
 * through the login screen), pay, logout, printing each result. Run: mvn -B test -Dtest=PluginExample
 */
public class PluginExample extends PluginTestBase {

    @Test
    public void run() {
        System.out.println("init: result " + start() + " " + results.get(0));
        System.out.println("login: result 3 " + pluginLogin());
        DcPayParam pay = new DcPayParam();
        pay.setProductId("gem60");
        pay.setProductName("60钻石");
        pay.setProductDesc("60钻石");
        pay.setPrice(6);
        pay.setRoleId("r1");
        pay.setRoleName("张三");
        pay.setRoleLevel(3);
        pay.setServerId("s1");
        pay.setCpBill("cp001");
        ProxyPluginSDK.getInstance().pay(pay);
        waitFor(() -> activity(ZyPayActivity.class) != null);
        SdkPayParams order = activity(ZyPayActivity.class).getIntent().getParcelableExtra(ZyPayActivity.EXTRA_PAY_PARAMS);
        System.out.println("pay: aggregator order " + order.getCpOrderId() + ", SDK pay screen open for " + order.getAmount() + " 元");
        click(view(activity(ZyPayActivity.class), "dialog_title_close_iv"));
        JyslSDK.getInstance().logout();
        System.out.println("logout: result 7 " + result(7));
    }
}
