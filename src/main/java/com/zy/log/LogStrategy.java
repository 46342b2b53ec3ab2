package com.zy.log;

/** This is used to chose the preferred output strategy for the <b>Logger</b>. */
public interface LogStrategy {

  /**
   * @param details log details
   */
  void log(LogDetails details);

  /**
   * Lowest priority, as an android.util.Log constant, this strategy accepts.
   */
  int getLevel();
}
