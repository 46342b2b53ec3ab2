/*
 * init installs this object as the default handler for uncaught exceptions and remembers the
 * handler it replaces.
 */
package com.zy.core;

import android.content.Context;

import com.zy.log.Logger;

/**
 * Logs uncaught exceptions (logcat and the SDK log file), then hands them to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private static class Holder {
        private static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        // The previous handler must be captured before it is replaced, so that uncaughtException
        // can pass the crash on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e(throwable, "Crash in thread %s", thread.getName());
        // When there was no earlier handler, the method simply returns after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
