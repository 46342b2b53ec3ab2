/*
 * Gson target holding a single flag read from the "logtime" key, the same key LoginInfo maps to
 * its own isLogTime.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 凌晨算法统计时间
 *
 */

public class CertificationRsp {

  @SerializedName("logtime")
  private boolean isLogTime;

  public boolean isLogTime() {
    return isLogTime;
  }

  public void setLogTime(boolean logTime) {
    isLogTime = logTime;
  }
}
