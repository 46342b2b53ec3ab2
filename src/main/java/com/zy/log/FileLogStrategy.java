/*
 * A log strategy that hands each entry's level, tag and message to a FileLog; its builder fills in
 * defaults before construction.
 */
package com.zy.log;

import android.text.TextUtils;
import android.util.Log;

import com.zy.common.App;

public class FileLogStrategy implements LogStrategy {
  private final int mLevel;
  private final FileLog mFileLog;

  public FileLogStrategy(Builder builder) {
    mLevel = builder.level;
    // Creating the FileLog here already prunes old files and fixes this run's file name.
    mFileLog = new FileLog(builder.path, builder.keepDays);
  }

  @Override
  public void log(LogDetails details) {
    mFileLog.write(details.getLevel(), details.getTag(), details.getMessage());
  }

  @Override
  public int getLevel() {
    return mLevel;
  }

  public static class Builder {
    private int level = Log.VERBOSE;
    private String path;
    private int keepDays;

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder level(int level) {
      this.level = level;
      return this;
    }

    public Builder keepDays(int keepDays) {
      this.keepDays = keepDays;
      return this;
    }

    public FileLogStrategy build() {
      // An unset or empty path falls back to the SDK log directory from App, and a keepDays of
      // zero or less becomes three.
      if (TextUtils.isEmpty(this.path)) {
        this.path = App.getSdkLogDirPath();
      }
      if (this.keepDays <= 0) {
        this.keepDays = 3;
      }
      return new FileLogStrategy(this);
    }
  }
}
