/*
 * Registers an account, cancels the auto login, and signs in with typed credentials. A wrong
 * password shows a toast and sends no result. Tapping the eye switches the field to
 * visible-password input. The right password returns the registered uid. The saved last-login
 * account's text must not contain the password.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;

import com.zy.account.AccountManager;
import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.result.LoginResult;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;
import com.zy.widget.CommonEditText;

import org.junit.Test;

public class AccountLoginTest extends LoginTestBase {

    @Test
    public void registeredAccountLogsInWithTypedPassword() {
        init(SdkServer.APP_ID);
        listen();
        LoginResult registered = register("player01", "secret01");
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, registered.getResultCode());

        ZyLoginActivity a = cancelAutoLogin();
        click(shown(a, "zy_account_selector_other_tv"));
        type(a, "zy_login_account_et", "player01");
        type(a, "zy_login_account_password_et", "wrong01");
        // the eye at the field's right end shows the password as text
        CommonEditText password = view(a, "zy_login_account_password_et");
        long t = SystemClock.uptimeMillis();
        // The tap lands one pixel left of the right padding and 5 px down, with down and event
        // time set to now. Only an UP event is sent.
        password.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, password.getWidth() - password.getPaddingRight() - 1, 5, 0));
        // Both flags together mean the password is shown as plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(view(a, "zy_login_account_login_btn"));
        waitFor(() -> "密码错误".equals(toast()));
        // Still empty after the wrong password: failures here only toast and never reach the login
        // callback.
        assertTrue(results.isEmpty());
        type(a, "zy_login_account_password_et", "secret01");
        click(view(a, "zy_login_account_login_btn"));
        LoginResult r = result();
        assertEquals(ZYYXApi.ResultCode.LOGIN_SUCCESS, r.getResultCode());
        assertEquals(registered.getUid(), r.getUid());
        // The saved account's toString is searched for the password text.
        assertFalse("no password in the saved account's text",
                AccountManager.getDefault().getLastLoginAccount().toString().contains("secret01"));
    }
}
