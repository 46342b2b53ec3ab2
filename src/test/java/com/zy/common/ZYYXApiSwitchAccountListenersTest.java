/*
 * Registers all four switch listeners, then removes them one at a time from the front of the
 * priority order, switching after each removal. Each switch must reach only the listener that is
 * now first, so told grows by exactly one per step. A refusal while paying is checked first, and a
 * final switch with no listeners left must only toast.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.config.AppConfig;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch is refused with its toast while paying; otherwise only the first registered listener in the order
 * AccountCallback, SwitchAccountListener, SwitchAccountNotLoginListener, UserApiListenerInfo is told, and with none
 * the toast says so.
 */
public class ZYYXApiSwitchAccountListenersTest extends SdkTestBase {

    /**
     * Records, in order, which listener each switch reached.
     */
    private final List<String> told = new ArrayList<>();

    @Test
    public void firstListenerInPriorityOrderIsTold() {
        init(SdkServer.APP_ID);
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult result) {
            }

            @Override
            public void onSwitchAccount() {
                told.add("AccountCallback");
            }
        });
        ZYYXApi.setSwitchAccountListener(() -> told.add("SwitchAccountListener"));
        ZYYXApi.setSwitchAccountNotLoginListener(() -> told.add("SwitchAccountNotLoginListener"));
        ZYYXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                // The expected list shows this listener receives "logout" as obj.
                told.add("UserApiListenerInfo " + obj);
            }
        });

        // AppConfig.paying is a static flag, reset right after so the switches below are not
        // refused.
        AppConfig.paying = true;
        ZYYXApi.switchAccount(game);
        waitFor(() -> "正在支付，暂不能切换账号".equals(ShadowToast.getTextOfLatestToast()));
        AppConfig.paying = false;

        switchAndWait(1);
        ZYYXApi.registerAccountCallback(null);
        switchAndWait(2);
        ZYYXApi.setSwitchAccountListener(null);
        // With only the not-login and user listeners left, switchAccountNotLogin must reach
        // SwitchAccountNotLoginListener, the third entry.
        ZYYXApi.switchAccountNotLogin(game);
        waitFor(() -> told.size() == 3);
        ZYYXApi.setSwitchAccountNotLoginListener(null);
        switchAndWait(4);
        assertEquals("[AccountCallback, SwitchAccountListener, SwitchAccountNotLoginListener, UserApiListenerInfo logout]",
                told.toString());

        ZYYXApi.setUserListener(null);
        ZYYXApi.switchAccount(game);
        waitFor(() -> "游戏未设置切换账号监听".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, told.size());
    }

    /**
     * Uses the no-argument switchAccount and waits until told holds n entries.
     */
    private void switchAndWait(int n) {
        ZYYXApi.switchAccount();
        waitFor(() -> told.size() == n);
    }
}
