/*
 * Checks that the page's switch-user call reports onSwitchAccount to the game, closes the drawer
 * and removes the float window from the window manager's views.
 */
package com.zy.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.testing.LoggedInTestBase;
import com.zy.widget.WebDrawerDialog;

import org.junit.Test;

public class JsInterfaceSwitchUserTest extends LoggedInTestBase {

    @Test
    public void pageSwitchesTheUser() throws Exception {
        loggedIn();
        boolean[] switched = new boolean[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
            }

            @Override
            public void onSwitchAccount() {
                switched[0] = true;
            }
        });
        WebDrawerDialog drawer = openDrawer();
        js(view(drawer, "zy_web_view"), JsInterface::JavascriptSwitchUser);
        // The callback sets the flag; waitFor polls until then, failing after 20 s.
        waitFor(() -> switched[0]);
        assertFalse(drawer.isShowing());
        assertNull(floatWindow());
    }
}
