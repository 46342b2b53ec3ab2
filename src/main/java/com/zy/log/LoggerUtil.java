/*
 * Helpers that turn throwables and arbitrary objects, including arrays, into printable strings for
 * log messages.
 */
package com.zy.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

public class LoggerUtil {

  public static String getStackTraceString(Throwable e) {
    // A null throwable, or one whose cause chain contains an UnknownHostException, yields an empty
    // string instead of a stack trace.
    if (e == null) return "";
    Throwable t = e;
    while (t != null) {
      if (t instanceof UnknownHostException) {
        return "";
      }
      t = t.getCause();
    }
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

  public static String toString(Object object) {
    if (object == null) {
      return "null";
    }
    // Non-arrays use their own toString; arrays go through the Arrays helpers because their
    // default toString shows only type and hash.
    if (!object.getClass().isArray()) {
      return object.toString();
    }
    if (object instanceof boolean[]) {
      return Arrays.toString((boolean[]) object);
    }
    if (object instanceof byte[]) {
      return Arrays.toString((byte[]) object);
    }
    if (object instanceof char[]) {
      return Arrays.toString((char[]) object);
    }
    if (object instanceof short[]) {
      return Arrays.toString((short[]) object);
    }
    if (object instanceof int[]) {
      return Arrays.toString((int[]) object);
    }
    if (object instanceof long[]) {
      return Arrays.toString((long[]) object);
    }
    if (object instanceof float[]) {
      return Arrays.toString((float[]) object);
    }
    if (object instanceof double[]) {
      return Arrays.toString((double[]) object);
    }
    if (object instanceof Object[]) {
      // deepToString also expands nested arrays, so new int[][]{{1,2}} prints as [[1, 2]].
      return Arrays.deepToString((Object[]) object);
    }
    return "Couldn't find a correct type for the object";
  }
}
