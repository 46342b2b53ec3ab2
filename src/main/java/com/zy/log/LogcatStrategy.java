/*
 * Prints entries to Android logcat with their own priority and tag; the level is only exposed
 * through getLevel for callers to filter on.
 */
package com.zy.log;

import android.util.Log;

public class LogcatStrategy implements LogStrategy {

  private final int mLevel;

  public LogcatStrategy(Builder builder) {
    this.mLevel = builder.level;
  }

  @Override
  public void log(LogDetails details) {
    // There is no level check here; AndroidLogAdapter compares against getLevel first.
    Log.println(details.getLevel(), details.getTag(), details.getMessage());
  }

  @Override
  public int getLevel() {
    return mLevel;
  }

  public static class Builder {
    private int level;

    public Builder() {
      level = Log.VERBOSE;
    }

    public Builder level(int level) {
      this.level = level;
      return this;
    }

    public LogcatStrategy build() {
      return new LogcatStrategy(this);
    }
  }
}
