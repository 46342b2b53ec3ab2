/*
 * Lower-level transport contract with three calls: a plain request, a request that shows loading,
 * and a file upload to a given URL. Each call reports back through HttpRequestListener.
 */
package com.zy.http;

import android.content.Context;

import com.zy.listener.HttpRequestListener;

import java.io.File;
import java.util.Map;

@SuppressWarnings("ALL")
public interface UltimatelyApiRequest {

    void request(Context context, String url, Map<String, String> params, HttpRequestListener httpRequestListener);

    void requestWithLoading(Context context, final String url, final Map<String, String> params, final HttpRequestListener httpRequestListener);

    void uploadFile(Context context, String url, File file, HttpRequestListener httpRequestListener);
}
