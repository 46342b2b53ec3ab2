/*
 * Saves an account through the drawer page, then switches user and checks that the login screen
 * offers the saved name and that logging in with it yields the uid the server created for it.
 */
package com.zy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

public class JsInterfaceSavePasswordTest extends LoggedInTestBase {

    @Test
    public void savedAccountLogsInNextTime() throws Exception {
        String saved = server.addUser("zhangsan", "abc12345");
        loggedIn();
        WebView page = view(openDrawer(), "zy_web_view");
        // The page passes the account name, the password and a phone number.
        js(page, j -> j.JavaScriptSavepassword("zhangsan", "abc12345", "13800000000"));
        LoginResult[] next = new LoginResult[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
                next[0] = r;
            }

            @Override
            public void onSwitchAccount() {
                // A switch-account event starts a new login at once, which brings the login screen
                // up for the next steps.
                ZYYXApi.login(game);
            }
        });
        js(page, JsInterface::JavascriptSwitchUser);
        waitFor(() -> activity(ZyLoginActivity.class) != null);
        ZyLoginActivity login = activity(ZyLoginActivity.class);
        assertEquals("zhangsan", ((TextView) shown(login, "zy_account_selector_account_tv")).getText().toString());
        click(view(login, "zy_account_selector_login_btn"));
        waitFor(() -> next[0] != null);
        // saved is the uid that addUser returned for this account.
        assertEquals(saved, next[0].getUid());
    }
}
