/*
 * Gates each log entry and hands it to one LogStrategy; the no-argument constructor builds a
 * default PrettyFormatStrategy.
 */
package com.zy.log;

public class AndroidLogAdapter implements LogAdapter {

  private LogStrategy mLogStrategy;

  public AndroidLogAdapter() {
    mLogStrategy = PrettyFormatStrategy.newBuilder().build();
  }

  public AndroidLogAdapter(LogStrategy logStrategy) {
    mLogStrategy = logStrategy;
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    // The tag is ignored and only priority decides, so DEBUG passes a VERBOSE threshold but not a
    // WARN one.
    return priority >= mLogStrategy.getLevel();
  }

  @Override
  public void log(LogDetails details) {
    mLogStrategy.log(details);
  }
}
