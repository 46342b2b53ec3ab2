/*
 * Checks the float window's placement: it starts at x 0 and half the screen height, a drag snaps
 * it flush to the nearer edge at full alpha, three idle seconds dock it at alpha 0.7 half hidden,
 * a tap only wakes it without opening the drawer, and a drag back snaps it to x 0.
 */
package com.zy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.zy.testing.LoggedInTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class FloatWindowDragTest extends LoggedInTestBase {

    @Test
    public void dragsSnapsToTheNearerEdgeAndDocks() {
        loggedIn();
        FloatWindow w = floatWindow();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) w.getLayoutParams();
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(0, at.x);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels / 2, at.y);

        int logo = game.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(game, "dp_45"));
        // The move ends nearer the right edge, so x becomes width minus the logo width; with width
        // 320 and logo 45 that is 275, and docked it is 320 - 45 / 2 = 298.
        drag(w, width * 3 / 4, 40);
        assertEquals("snapped flush with the right edge", width - logo, at.x);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels / 2 + 40, at.y);
        assertEquals(1f, at.alpha, 0);

        // Advances the main looper's clock by 3 s without a touch, which is enough to dock the
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("docked", 0.7f, at.alpha, 0);
        assertEquals("the half-wide docked logo stays flush", width - logo / 2, at.x);

        drag(w, 0, 0);
        assertEquals("a tap on the docked window only wakes it", 1f, at.alpha, 0);
        assertEquals(width - logo, at.x);
        assertFalse(latestDialog() instanceof WebDrawerDialog);

        // Moving three quarters of the width left ends nearer the left edge, so x snaps back to 0.
        drag(w, -width * 3 / 4, 0);
        assertEquals(0, at.x);
    }
}
