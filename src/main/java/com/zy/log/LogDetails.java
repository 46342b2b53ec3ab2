/*
 * Immutable holder, set once in the constructor; Logger makes one per adapter call, and
 * PrettyFormatStrategy builds a new one instead of changing it.
 */
package com.zy.log;

/** One log record: android.util.Log priority, tag and message. */
public class LogDetails {
  private final int mLevel;
  private final String mTag;
  private final String mMessage;

  public LogDetails(int level, String tag, String message) {
    mLevel = level;
    mTag = tag;
    mMessage = message;
  }

  public int getLevel() {
    return mLevel;
  }

  public String getTag() {
    return mTag;
  }

  public String getMessage() {
    return mMessage;
  }
}
