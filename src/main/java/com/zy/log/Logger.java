/*
 * Static logging entry point. Each public method picks an android.util.Log priority and calls log,
 * which formats the message, appends a throwable's stack trace and puts a placeholder in place of
 * empty text. It then sends a LogDetails to each registered adapter that accepts that priority and
 * the current tag. The tag and the adapter list are static state shared by all callers, so a
 * record logged before any adapter is added goes nowhere.
 */
package com.zy.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Static logging facade: formats the message and hands it to every loggable adapter. */
public final class Logger {
  /**
   * Walked in registration order on every log call; while it is empty, every call is a no-op.
   */
  private static final List<LogAdapter> sAdapters = new ArrayList<>();
  private static String sTag = LogConstants.DEFAULT_TAG;

  public static void tag(String tag) {
    sTag = tag;
  }

  public static void addAdapter(LogAdapter adapter) {
    sAdapters.add(adapter);
  }

  public static void d(Object object) {
    log(Log.DEBUG, null, LoggerUtil.toString(object));
  }

  public static void d(String message, Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  public static void i(String message, Object... args) {
    log(Log.INFO, null, message, args);
  }

  public static void w(Object object) {
    log(Log.WARN, null, LoggerUtil.toString(object));
  }

  public static void w(String message, Object... args) {
    log(Log.WARN, null, message, args);
  }

  public static void e(Throwable throwable) {
    log(Log.ERROR, throwable, null);
  }

  public static void e(String message, Object... args) {
    log(Log.ERROR, null, message, args);
  }

  public static void e(Throwable throwable, String message, Object... args) {
    log(Log.ERROR, throwable, message, args);
  }

  private static void log(int priority, Throwable throwable, String message, Object... args) {
    // Formatting runs only when arguments are given, so a message with a literal % and no args
    // passes through untouched; ("id=%d", 5) becomes "id=5".
    if (message != null && args.length > 0) {
      message = String.format(message, args);
    }
    if (throwable != null) {
      String trace = LoggerUtil.getStackTraceString(throwable);
      // With no message the trace alone is logged, as e(Throwable) does; otherwise the result
      // reads "message : trace".
      message = message == null ? trace : message + " : " + trace;
    }
    if (TextUtils.isEmpty(message)) {
      message = "Empty/NULL log message";
    }
    for (LogAdapter adapter : sAdapters) {
      if (adapter.isLoggable(priority, sTag)) {
        // Each accepting adapter gets its own LogDetails, all carrying the tag read at this
        // moment.
        adapter.log(new LogDetails(priority, sTag, message));
      }
    }
  }
}
