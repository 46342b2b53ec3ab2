/*
 * A log sink contract: a priority and tag filter plus a delivery method.
 */
package com.zy.log;

public interface LogAdapter {

  boolean isLoggable(int priority, String tag);

  void log(LogDetails details);
}
