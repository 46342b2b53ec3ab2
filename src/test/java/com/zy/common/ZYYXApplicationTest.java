/*
 * Boots the app under Robolectric and checks that ZYYXApplication starts, that exactly one
 * sub-application (a DemoApplication) is loaded, and that attach, create and trim-memory calls
 * reach it. It then checks that a Logger call leaves a non-empty file in the SDK log directory.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.zy.core.ApplicationLoader;
import com.zy.demo.DemoApplication;
import com.zy.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZYYXApplicationTest {

    @Test
    public void startRunsTheConfiguredApplicationAndWritesTheLogFile() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZYYXApplication);
        assertTrue(App.initialized());
        assertEquals(1, ApplicationLoader.getInstance().getApplications().size());
        assertTrue(ApplicationLoader.getInstance().getApplications().get(0) instanceof DemoApplication);
        assertTrue(DemoApplication.attached && DemoApplication.created);
        // Two different trim levels are sent, so a count of 2 shows that neither level is dropped
        // on the way to the demo application.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals("each call is forwarded", 2, DemoApplication.trimmed);

        Logger.i("started %s", "demo");
        File dir = new File(App.getSdkLogDirPath());
        // The file is polled rather than read at once, waiting up to about five seconds (50 tries
        // of 100 ms) before the final assertion.
        for (int i = 0; i < 50 && !hasLog(dir); i++) Thread.sleep(100);
        assertTrue(hasLog(dir));
    }

    /**
     * listFiles gives null for a missing directory, which counts as no log; only the first listed
     * file's length is checked.
     */
    private static boolean hasLog(File dir) {
        File[] files = dir.listFiles();
        return files != null && files.length > 0 && files[0].length() > 0;
    }
}
