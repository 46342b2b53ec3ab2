/*
 * Drives the SDK's login flows from the game Activity the way a user would, on top of
 * SdkTestBase's waitFor, activity lookup, view and click helpers. listen registers a callback that
 * queues every login result, and result takes the oldest one after waiting, so listen has to run
 * before the login whose result a test reads. openLogin, autoLogin and cancelAutoLogin start a
 * login and wait until its screen or dialog appears; register walks from the login screen to the
 * account-register form and submits it. The other helpers read toasts, window views, the
 * certification screen and real-name info.
 */
package com.zy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zy.activity.ZyCertificationActivity;
import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.model.result.RealNameResult;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.AutoLoginDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The login screens driven as a user would; results collected at the game's AccountCallback. */
public abstract class LoginTestBase extends SdkTestBase {

    /**
     * Filled by the callback from listen in arrival order; result removes from the front, so
     * results are read first in, first out.
     */
    protected final List<LoginResult> results = new ArrayList<>();

    /**
     * Queues each login result; switch-account events are ignored.
     */
    protected void listen() {
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
                results.add(r);
            }

            @Override
            public void onSwitchAccount() {
            }
        });
    }

    protected LoginResult result() {
        // Runs main-looper work and launches started Activities until a result has arrived,
        // failing after 20 s; removing the oldest means a second call waits for the next login.
        waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    protected ZyLoginActivity openLogin() {
        ZYYXApi.login(game);
        // The login screen comes from a started Intent that waitFor itself launches, so this wait
        // is also what brings the Activity up.
        waitFor(() -> activity(ZyLoginActivity.class) != null);
        return activity(ZyLoginActivity.class);
    }

    /** Starts a login that auto-logs the last account in, and waits for its dialog. */
    protected AutoLoginDialog autoLogin() {
        ZYYXApi.login(game);
        // Both checks are needed: the latest dialog may be an earlier one that is already
        // dismissed.
        waitFor(() -> latestDialog() instanceof AutoLoginDialog && latestDialog().isShowing());
        return (AutoLoginDialog) latestDialog();
    }

    /** Cancels auto-login, which opens the login screen. */
    protected ZyLoginActivity cancelAutoLogin() {
        // autoLogin starts a new login and waits for its dialog before the cancel row is tapped.
        click(view(autoLogin(), "zy_cancel_tv"));
        waitFor(() -> activity(ZyLoginActivity.class) != null);
        return activity(ZyLoginActivity.class);
    }

    protected void type(Activity a, String id, String text) {
        // shown waits until the field is visible; the explicit type argument makes the generic
        // method return an EditText.
        this.<EditText>shown(a, id).setText(text);
    }

    protected static String string(String name, Object... args) {
        return WrapStringUtil.getString(name, args);
    }

    protected static String toast() {
        // Pending main-thread work runs first, so a toast posted by the last action is already
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The views in the windows of the screen: Activities, dialogs, popups, the float window. */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    protected ZyCertificationActivity certification() {
        waitFor(() -> activity(ZyCertificationActivity.class) != null);
        return activity(ZyCertificationActivity.class);
    }

    protected RealNameResult realNameInfo() {
        // A one-element array lets the lambda store the answer; waitFor polls until it is
        // non-null.
        RealNameResult[] info = new RealNameResult[1];
        ZYYXApi.getRealNameInfo(game, r -> info[0] = r);
        waitFor(() -> info[0] != null);
        return info[0];
    }

    /** Runs onDestroy of the launched Activities that finished, as the system would. */
    protected void destroyFinished() {
        // Only finishing Activities that are not yet destroyed get onDestroy, so calling this
        // again skips the ones already destroyed.
        for (Activity a : launched) {
            if (a.isFinishing() && !a.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
    }

    /** Registers on the account-register screen reached from the login screen's register row. */
    protected void register(ZyLoginActivity a, String name, String password) {
        // Each step goes through shown, which waits for the next screen's view, so the taps follow
        // the screens as they appear; the submit button is on the form just filled in, so it is
        // taken without waiting.
        click(shown(a, "zy_login_method_register_rl"));
        click(shown(a, "zy_phone_register_account_register_tv"));
        type(a, "zy_account_register_account_et", name);
        type(a, "zy_account_register_password_et", password);
        click(view(a, "zy_account_register_submit_btn"));
    }

    protected LoginResult register(String name, String password) {
        // result only sees this login if listen was called earlier; otherwise results stays empty
        // and the wait fails after 20 s.
        register(openLogin(), name, password);
        return result();
    }
}
