package com.zy.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zy.stub.SdkServer;
import com.zy.utils.JsInterface;
import com.zy.widget.FloatWindow;
import com.zy.widget.WebDrawerDialog;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

/** A game with a logged-in visitor, its float window, the drawer page's JavaScript and the app's trips to the background. */
public abstract class LoggedInTestBase extends SdkTestBase {

    protected String uid;

    protected void loggedIn() {
        init(SdkServer.APP_ID);
        uid = login().getUid();
    }

    protected FloatWindow floatWindow() {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
            if (v instanceof FloatWindow) return (FloatWindow) v;
        }
        return null;
    }

    /** A finger goes down on the view, moves by (dx, dy) and lifts: a tap when both are 0. */
    protected static void drag(View v, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + 5, y = at[1] + 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the float window while it is active at an edge, which opens the drawer. */
    protected WebDrawerDialog openDrawer() {
        drag(floatWindow(), 0, 0);
        assertTrue(latestDialog() instanceof WebDrawerDialog && latestDialog().isShowing());
        return (WebDrawerDialog) latestDialog();
    }

    /** The page calls window.AndroidWebView.x(...) on the WebView's own thread, as JavaScript does. */
    protected void js(WebView page, Consumer<JsInterface> call) throws Exception {
        JsInterface bridge = (JsInterface) shadowOf(page).getJavascriptInterface("AndroidWebView");
        FutureTask<Void> task = new FutureTask<>(() -> call.accept(bridge), null);
        new Thread(task, "JavaBridge").start();
        task.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user leaves the game: the system pauses and stops every started Activity. */
    protected void background() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        for (Activity a : launched) {
            if (!a.isDestroyed()) in.callActivityOnPause(a);
            if (!a.isDestroyed()) in.callActivityOnStop(a);
        }
        in.callActivityOnPause(game);
        in.callActivityOnStop(game);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected void foreground() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnRestart(game);
        in.callActivityOnStart(game);
        in.callActivityOnResume(game);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** PlayTimer is a java.util.Timer ticking each real second, which Robolectric's clock does not drive. */
    protected void letTimerTick() {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The visitor has played so many seconds today, as the play timer stores it. */
    protected void played(int seconds) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
        game.getSharedPreferences("play_timer", Activity.MODE_PRIVATE).edit()
                .putString(uid, "{\"date\":\"" + today + "\",\"time\":" + seconds + "}").commit();
    }
}
