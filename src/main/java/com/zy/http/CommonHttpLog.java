/*
 * Writes one HttpLogDetails as a multi-line debug message through Logger.d. Each %s in the
 * template is filled positionally from the getters, with elapsed time printed in milliseconds.
 */
package com.zy.http;

import com.zy.log.Logger;

@SuppressWarnings("ALL")
public class CommonHttpLog implements IHttpLog {

    @Override
    public void log(HttpLogDetails logDetails) {
        StringBuilder sb = new StringBuilder();
        sb.append("url: %s\n\n");
        sb.append("method: %s\n\n");
        sb.append("params: %s\n\n");
        sb.append("message: %s, code: %s\n\n");
        sb.append("response: %s\n\n");
        sb.append("elapsed time: %sms");

        // The argument order must follow the template: in both, message comes before code.
        Logger.d(
                sb.toString(),
                logDetails.getUrl(),
                logDetails.getMethod(),
                logDetails.getParams(),
                logDetails.getMessage(),
                logDetails.getCode(),
                logDetails.getResponse(),
                logDetails.getElapsedTime());
    }
}
