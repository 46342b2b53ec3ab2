/*
 * Decorating LogStrategy that prepends the current thread's name and up to mMethodCount stack
 * frames of the code that called Logger. It then passes a new LogDetails with the same level and
 * tag to a wrapped strategy, or to a default LogcatStrategy when the builder was given none.
 * Instances come only from Builder, whose defaults are two frames, thread info on and VERBOSE
 * level.
 */
package com.zy.log;

import android.util.Log;

/** Adds thread info and the caller's method frames to each message, then hands it on. */
public class PrettyFormatStrategy implements LogStrategy {
  private final int mMethodCount;
  private final boolean mShowThreadInfo;
  private final int mLevel;
  private final LogStrategy mLogStrategy;

  private PrettyFormatStrategy(Builder builder) {
    mMethodCount = builder.methodCount;
    mShowThreadInfo = builder.showThreadInfo;
    mLevel = builder.level;
    mLogStrategy = builder.logStrategy != null ? builder.logStrategy : new LogcatStrategy.Builder().build();
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void log(LogDetails details) {
    StringBuilder sb = new StringBuilder();
    if (mShowThreadInfo) {
      sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
    }
    if (mMethodCount > 0) {
      // A fresh Throwable captures the stack of this call, ordered from this method outward to the
      // thread's entry point.
      StackTraceElement[] trace = new Throwable().getStackTrace();
      // The caller's frame is the first one after the last Logger frame.
      int offset = 0;
      // Scans the whole trace, so offset ends just past the last Logger frame in array order; with
      // no Logger frame, offset stays 0 and this strategy's own frames are printed.
      for (int i = 0; i < trace.length; i++) {
        if (trace[i].getClassName().equals(Logger.class.getName())) {
          offset = i + 1;
        }
      }
      // With Logger frames at indexes 3 and 4, offset is 5, and with mMethodCount 2 frames 5 and 6
      // are appended; a short trace just stops early.
      for (int i = offset; i < trace.length && i < offset + mMethodCount; i++) {
        sb.append(trace[i]).append('\n');
      }
    }
    sb.append(details.getMessage());
    mLogStrategy.log(new LogDetails(details.getLevel(), details.getTag(), sb.toString()));
  }

  @Override
  public int getLevel() {
    return mLevel;
  }

  public static class Builder {
    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int level = Log.VERBOSE;
    private LogStrategy logStrategy;

    public Builder methodCount(int count) {
      methodCount = count;
      return this;
    }

    public Builder showThreadInfo(boolean show) {
      showThreadInfo = show;
      return this;
    }

    public Builder level(int level) {
      this.level = level;
      return this;
    }

    public Builder logStrategy(LogStrategy strategy) {
      logStrategy = strategy;
      return this;
    }

    public PrettyFormatStrategy build() {
      return new PrettyFormatStrategy(this);
    }
  }
}
