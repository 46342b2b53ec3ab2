/*
 * Runs the aggregator plug-in end to end in the demo game and prints each result. It starts the
 * plug-in and prints the first recorded result, then opens and confirms the one-key login auth
 * page and logs a visitor in. Next it places a pay through ProxyPluginSDK and reads that pay back
 * from the intent of the SDK pay screen. Last it closes the pay screen and logs the user out.
 */
package com.zy.demo;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.openapi.JyslSDK;
import com.obnetia.testing.PluginTestBase;
import com.prilelor.gameapi.shanyan.DcAppPlug_ShanYan;
import com.prilelor.zhiyu.ProxyPluginSDK;
import com.zy.activity.ZyPayActivity;
import com.zy.model.sdk.SdkPayParams;

import org.junit.Test;

import java.util.SortedMap;

/**
 * The aggregator plug-in run by the demo game against the SDK and aggregator server stand-ins: init, the one-key phone login page,
 * login (a visitor through the login screen), pay, logout, printing each result. Run: mvn -B test -Dtest=PluginExample
 */
public class PluginExample extends PluginTestBase {

    @Test
    public void run() {
        // start() runs init, and results.get(0) is the first callback result recorded for it.
        System.out.println("init: result " + start() + " " + results.get(0));
        DcAppPlug_ShanYan.initAppPlug(game);
        // Both callback methods only print, since the run checks nothing and just shows what the
        // plug-in reports.
        DcAppPlug_ShanYan.openLoginAuth(new DcAppPlug_ShanYan.ShanYanCallback() {
            @Override
            public void getPhone(int code, SortedMap<String, String> phoneInfo) {
                System.out.println("one-key login: " + code + " " + phoneInfo);
            }

            @Override
            public void onPhoneInfoStatus(int code, String result) {
                System.out.println("one-key auth page: " + code + " " + result);
            }
        });
        waitFor(() -> activity(OneKeyLoginManager.AuthActivity.class) != null);
        // The auth page is confirmed by clicking its android.R.id.button1 view.
        click(activity(OneKeyLoginManager.AuthActivity.class).findViewById(android.R.id.button1));
        System.out.println("login: result 3 " + pluginLogin());
        DcPayParam pay = new DcPayParam();
        pay.setProductId("gem60");
        pay.setProductName("60钻石");
        pay.setProductDesc("60钻石");
        // Price and role level are numbers in DcPayParam, while the SDK's own PayParams takes
        // strings.
        pay.setPrice(6);
        pay.setRoleId("r1");
        pay.setRoleName("张三");
        pay.setRoleLevel(3);
        pay.setServerId("s1");
        pay.setCpBill("cp001");
        ProxyPluginSDK.getInstance().pay(pay);
        waitFor(() -> activity(ZyPayActivity.class) != null);
        // The pay request is observed through the SdkPayParams parcelable that ZyPayActivity was
        // started with. It shows the order id and amount the aggregator passed on.
        SdkPayParams order = activity(ZyPayActivity.class).getIntent().getParcelableExtra(ZyPayActivity.EXTRA_PAY_PARAMS);
        System.out.println("pay: aggregator order " + order.getCpOrderId() + ", SDK pay screen open for " + order.getAmount() + " 元");
        click(view(activity(ZyPayActivity.class), "dialog_title_close_iv"));
        JyslSDK.getInstance().logout();
        System.out.println("logout: result 7 " + result(7));
    }
}
