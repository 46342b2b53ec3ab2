package com.zy.demo;

import com.zy.common.App;
import com.zy.common.ZYYXApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: a demo game started under Robolectric with ZYYXApplication as its application, printing
 * what happens. Run: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + (RuntimeEnvironment.getApplication() instanceof ZYYXApplication ? " (ZYYXApplication)" : ""));
        System.out.println("SDK log dir: " + App.getSdkLogDirPath());
        DemoGameActivity game = Robolectric.buildActivity(DemoGameActivity.class).setup().get();
        System.out.println("game activity started: " + game.getClass().getSimpleName());
    }
}
