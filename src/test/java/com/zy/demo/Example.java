/*
 * Drives one demo session from start to exit. It prints the environment, inits and logs in a
 * visitor, pays through the pay screen's second mode, and shares. It then uploads role info, logs
 * an analytics event, switches account and exits. Each asynchronous call stores its result in a
 * one-element array that waitFor polls, so every step finishes before the next one starts. The
 * stub server completes steps a backend would, such as marking the order paid. It also confirms
 * effects, such as the stored role info and the logged-out uid.
 */
package com.zy.demo;

import android.os.Bundle;
import android.widget.GridView;

import com.zy.activity.ZyPayActivity;
import com.zy.activity.ZyShareActivity;
import com.zy.common.App;
import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.PayParams;
import com.zy.model.RoleInfo;
import com.zy.model.ShareMessage;
import com.zy.model.result.ExitResult;
import com.zy.model.result.InitResult;
import com.zy.model.result.LoginResult;
import com.zy.model.result.PayResult;
import com.zy.model.result.ShareResult;
import com.zy.sdk.analytics.Event;
import com.zy.sdk.analytics.Param;
import com.zy.sdk.analytics.UserEventsLogger;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: a demo game started under Robolectric with ZYYXApplication as its application, calling the
 * SDK as a game does against the SDK server stand-in and printing what happens. Run: mvn -B test -Dtest=Example
 */
public class Example extends SdkTestBase {

    @Test
    public void run() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("SDK log dir: " + App.getSdkLogDirPath());
        System.out.println("game activity started: " + game.getClass().getSimpleName());

        InitResult init = init(SdkServer.APP_ID);
        System.out.println("init: code " + init.getResultCode() + ", " + init.getMsg());

        // a new visitor through the login screen's quick game
        LoginResult login = login();
        String uid = login.getUid();
        System.out.println("login: code " + login.getResultCode() + ", uid " + uid + ", game token " + login.getGameToken()
                + ", time " + login.getTime() + ", session " + login.getSessionId());

        // The amount is given as a string. The orderId demo-1 is the same id that is later marked
        // paid on the stub server.
        PayParams pay = new PayParams();
        pay.serverId = "s1";
        pay.orderId = "demo-1";
        pay.amount = "6";
        pay.productId = "gem60";
        pay.productName = "60钻石";
        pay.productDesc = "60钻石";
        pay.roleName = "勇者";
        pay.roleLevel = "10";
        pay.roleId = "r1";
        PayResult[] paid = new PayResult[1];
        ZYYXApi.pay(game, pay, r -> paid[0] = r);
        waitFor(() -> activity(ZyPayActivity.class) != null);
        ZyPayActivity payScreen = activity(ZyPayActivity.class);
        GridView modes = shown(payScreen, "zy_pay_mode_gv");
        // The pay modes fill in asynchronously. Waiting for more than one child makes index 1, the
        // second mode, exist before it is clicked.
        waitFor(() -> modes.getChildCount() > 1);
        click(modes.getChildAt(1));
        shown(payScreen, "zy_pay_web_wv");
        // The order is marked paid at the server before the screen is closed, and closing the
        // screen is the step that produces the pay result awaited below.
        server.markPaid("demo-1");
        click(view(payScreen, "dialog_title_close_iv"));
        waitFor(() -> paid[0] != null);
        System.out.println("pay: code " + paid[0].getResultCode() + ", " + paid[0].getMsg());

        ShareResult[] share = new ShareResult[1];
        ZYYXApi.share(game, new ShareMessage("来玩吧"), r -> share[0] = r);
        waitFor(() -> activity(ZyShareActivity.class) != null);
        click(shown(activity(ZyShareActivity.class), "zy_share_push_tv"));
        waitFor(() -> share[0] != null);
        System.out.println("share: code " + share[0].getResultCode() + ", " + share[0].getMsg());

        RoleInfo role = new RoleInfo();
        role.sceneId = RoleInfo.SCENE_LEVEL_UP;
        role.roleId = "r1";
        role.roleName = "勇者";
        role.roleLevel = "12";
        role.zoneId = "s1";
        role.zoneName = "一区";
        ZYYXApi.uploadRoleInfo(game, role);
        // The role upload runs in the background, so the test polls the server's stored record for
        // this uid.
        waitFor(() -> server.roleInfo(uid) != null);
        System.out.println("role info at the server: " + server.roleInfo(uid).get("rolename") + " level " + server.roleInfo(uid).get("rolelevel"));

        Bundle level = new Bundle();
        // START_LEVEL needs the LEVEL key; without it the logger refuses the event, as
        // UserEventsLoggerTest checks.
        level.putString(Param.LEVEL, "3");
        UserEventsLogger.getInstance().logEvent(Event.START_LEVEL, level);
        System.out.println("event logged: " + Event.START_LEVEL + " " + level);

        boolean[] switched = new boolean[1];
        // Only the switch notification matters here, so onLoginResult is left empty.
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult result) {
            }

            @Override
            public void onSwitchAccount() {
                switched[0] = true;
            }
        });
        ZYYXApi.switchAccount(game);
        // Waits for both effects of the switch: the game's callback and the server-side logout of
        // the old uid.
        waitFor(() -> switched[0] && !server.loggedIn(uid));
        System.out.println("switch account: the game was told, uid " + uid + " logged out at the server");

        ExitResult[] exit = new ExitResult[1];
        ZYYXApi.exit(game, r -> exit[0] = r);
        // Exit first shows a confirmation dialog. Clicking its positive button is what lets the
        // exit callback arrive.
        waitFor(() -> latestDialog().isShowing());
        click(view(latestDialog(), "zy_common_dialog_multi_positive_tv"));
        waitFor(() -> exit[0] != null);
        System.out.println("exit: code " + exit[0].getResultCode() + ", " + exit[0].getMsg());
    }
}
