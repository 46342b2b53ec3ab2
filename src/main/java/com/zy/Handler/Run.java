package com.zy.Handler;

import android.os.Handler;
import android.os.Looper;

public class Run {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the runnable to the main (UI) thread, also when called from it.
     */
    public static void onUiAsync(Runnable runnable) {
        sUiHandler.post(runnable);
    }
}
