/*
 * Checks that once the server is told to turn the float window off, logging in and then going to
 * the background and back leaves floatWindow() null.
 */
package com.zy.widget;

import static org.junit.Assert.assertNull;

import com.zy.testing.LoggedInTestBase;

import org.junit.Test;

public class FloatWindowOffTest extends LoggedInTestBase {

    @Test
    public void noFloatWindowWhenInitTurnsItOff() {
        server.noFloatWindow();
        loggedIn();
        background();
        foreground();
        assertNull(floatWindow());
    }
}
