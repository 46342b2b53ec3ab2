package com.zy.log;

/**
 * A proxy interface to enable additional operations. Contains all possible Log message usages.
 */
public interface Printer {

  /**
   * It is used for json pretty print
   *
   * @param object json convert object
   */
  void json(Object object);

  /** 按指定级别输出日志 */
  void log(int priority, Throwable throwable, String tag, String message);

  /** it is used to change the tag variable. */
  void tag(String tag);

  /** 输出调试日志 */
  void d(String message, Object... args);

  /** 输出调试日志 Tip: 可以当成Log.d(...)使用 */
  void d(Object object);

  /** 输出错误日志 */
  void e(String message, Object... args);

  /**
   * Message and args follow format-string rules, e.g. "%s 删除成功" with one argument.
   */
  void e(Throwable throwable, String message, Object... args);

  void w(String message, Object... args);

  void w(Throwable throwable, String message, Object... args);

  void i(String message, Object... args);

  void v(String message, Object... args);

  /** Attempt to add a new {@link LogAdapter} */
  void addAdapter(LogAdapter adapter);

  /** Deal with all the {@link LogAdapter} */
  void clearAdapters();

  /**
   * Takes the given adapter out of the set that receives log calls.
   */
  void removeAdapter(LogAdapter adapter);
}
