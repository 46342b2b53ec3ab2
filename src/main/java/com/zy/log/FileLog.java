/*
 * Writes log lines into a dated file inside one directory, one file per FileLog instance. The
 * constructor first scans the directory, deleting dated files older than the retention window and
 * counting today's existing files. It then takes the next counter for its own file name. Every
 * later write sends a timestamped line through FileUtil to that fixed path.
 */
package com.zy.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.zy.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FileLog {
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
  private static final String DATE_FORMAT_FILE_PREFIX = "yyyy-MM-dd";
  /**
   * Maps Android priorities to the single letters printed in each line; an unmapped priority
   * prints as null.
   */
  private static SparseArray<String> sLogLevels = new SparseArray<>();

  static {
    sLogLevels.put(Log.VERBOSE, "V");
    sLogLevels.put(Log.DEBUG, "D");
    sLogLevels.put(Log.INFO, "I");
    sLogLevels.put(Log.WARN, "W");
    sLogLevels.put(Log.ERROR, "E");
  }

  private String mPath;
  private int currentTimes;

  public FileLog(String path, int days) {
    Date today = new Date();
    String fileNamePrefix =
        new SimpleDateFormat(DATE_FORMAT_FILE_PREFIX, Locale.CHINA).format(today);
    currentTimes = deleteOutdatedAndReturnCurrentDateTimes(new File(path), fileNamePrefix, days);
    // Today's count plus one, so with two files for today already present, the name ends in
    // .3.log.
    mPath = path + File.separator + fileNamePrefix + "." + (++currentTimes) + ".log";
  }

  @SuppressWarnings("Anonymous2MethodRef")
  private int deleteOutdatedAndReturnCurrentDateTimes(
      File root, String fileNamePrefixToday, int days) {
    final long mil = 1000 * 60 * 60 * 24;
    // With days 3 at 10:00, the cutoff is 10:00 three days back; that day's file parses as
    // midnight, falls before it and is deleted, leaving two earlier days plus today.
    long outdatedMillis = System.currentTimeMillis() - days * mil;
    Calendar outdatedDate = Calendar.getInstance();
    outdatedDate.setTime(new Date(outdatedMillis));
    // Reset because the filter below increments this field for each file of today it meets.
    currentTimes = 0;
    if (root.exists()) {
      try {

        File[] deleteFiles =
            root.listFiles(
                (parent, name) -> {
                  String[] split = name.split("\\.");
                  // Only names with three or more dot-separated parts, like date.counter.log, are
                  // considered; other files are kept and not counted.
                  if (split.length > 2) {
                    String fileNamePrefix = split[0];
                    // Today's files are counted but are never selected for deletion.
                    if (TextUtils.equals(fileNamePrefix, fileNamePrefixToday)) {
                      ++currentTimes;
                      return false;
                    }
                    try {
                      Date date =
                          new SimpleDateFormat(DATE_FORMAT_FILE_PREFIX, Locale.CHINA)
                              .parse(fileNamePrefix);
                      if (date != null) {
                        Calendar fileDate = Calendar.getInstance();
                        fileDate.setTime(date);
                        return fileDate.before(outdatedDate);
                      }
                    } catch (Exception e) {
                      Logger.e(e);
                    }
                  }
                  return false;
                });
        //noinspection ConstantConditions
        if (deleteFiles != null && deleteFiles.length > 0) {
          for (File file : deleteFiles) {
            String fileName = file.getName();
            if (file.delete()) {
              Logger.d("%s 删除成功", fileName);
            } else {
              Logger.d("%s 删除失败", fileName);
            }
          }
        }
      } catch (Exception e) {
      }
    }
    return currentTimes;
  }

  public void write(int level, String tag, String msg) {

    String toWrite =
        String.format(
            "%s %s/%s: %s\n",
            new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date()),
            sLogLevels.get(level),
            tag,
            msg);
    FileUtil.write(mPath, toWrite, true);
  }
}
