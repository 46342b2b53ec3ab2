/*
 * Creates a new Apache DefaultHttpClient on each call, with both the connection and the socket
 * timeout taken from AppConfig's CALL_TIMEOUT.
 */
package com.zy.http.httpClient;

import android.content.Context;

import com.zy.config.AppConfig;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {

    /**
     * 默认 HttpClient: 连接与读取超时均为 CALL_TIMEOUT
     */
    public static HttpClient getDefaultHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        // The cast is there because HttpConnectionParams takes an int number of milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, (int) AppConfig.Constance.CALL_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, (int) AppConfig.Constance.CALL_TIMEOUT);
        return new DefaultHttpClient(params);
    }
}
