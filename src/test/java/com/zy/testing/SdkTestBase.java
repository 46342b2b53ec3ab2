package com.zy.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.provider.Settings;

import com.zy.activity.ZyLoginActivity;
import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.result.LoginResult;
import com.zy.utils.ResIdUtil;
import com.zy.demo.DemoGameActivity;
import com.zy.http.WebApi;
import com.zy.model.InitParams;
import com.zy.model.result.InitResult;
import com.zy.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A demo game Activity and the SDK server stand-in for each test; the Activities that the SDK starts are launched
 * as the system would launch them while a test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected SdkServer server;
    protected DemoGameActivity game;
    protected final List<Activity> launched = new ArrayList<>();

    @Before
    public void startServerAndGame() throws Exception {
        // A device has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = SdkServer.start();
        WebApi.BASE_URL = server.baseUrl();
        game = Robolectric.buildActivity(DemoGameActivity.class).setup().get();
    }

    /** Dialogs that the SDK keeps across calls are closed while their windows still exist. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs posted work and launches started Activities until the condition holds, for 20 s at most. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            launched.add(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last launched Activity of that type that is not finishing, or null. */
    protected <T extends Activity> T activity(Class<T> type) {
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity a = launched.get(i);
            if (type.isInstance(a) && !a.isFinishing()) return type.cast(a);
        }
        return null;
    }

    /** The view named so in the Activity's or the Dialog's window. */
    protected static <V extends View> V view(Activity activity, String name) {
        return activity.getWindow().getDecorView().findViewById(ResIdUtil.getViewId(activity, name));
    }

    protected static <V extends View> V view(Dialog dialog, String name) {
        return dialog.findViewById(ResIdUtil.getViewId(dialog.getContext(), name));
    }

    /** Waits until the Activity shows the view named so, and returns it. */
    protected <V extends View> V shown(Activity activity, String name) {
        waitFor(() -> {
            View v = view(activity, name);
            return v != null && v.isShown();
        });
        return view(activity, name);
    }

    protected void click(View view) {
        assertTrue("not shown: " + view, view != null && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Logs a new visitor in through the login screen's quick game, after init. */
    protected LoginResult login() {
        LoginResult[] result = new LoginResult[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
                result[0] = r;
            }

            @Override
            public void onSwitchAccount() {
            }
        });
        ZYYXApi.login(game);
        quickGame();
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** On the login screen that the SDK opens: quick game, confirmed. */
    protected void quickGame() {
        waitFor(() -> activity(ZyLoginActivity.class) != null);
        click(shown(activity(ZyLoginActivity.class), "zy_login_method_quick_game_rl"));
        click(view(latestDialog(), "zy_common_dialog_single_tv"));
    }

    /** The application's manifest meta-data as the SDK reads it. */
    public static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    protected static InitParams params(String appId) {
        InitParams params = new InitParams();
        params.appId = appId;
        params.appKey = SdkServer.APP_KEY;
        return params;
    }

    protected InitResult init(String appId) {
        InitResult[] result = new InitResult[1];
        ZYYXApi.init(game, params(appId), r -> result[0] = r);
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
