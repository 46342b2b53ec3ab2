/*
 * Static entry points that assemble and start HttpClientRequest and HttpClientUpload tasks, each
 * with a new CommonHttpLog and the builders' default client.
 */
package com.zy.http.httpClient;

import android.content.Context;

import com.android.internal.http.multipart.Part;
import com.zy.http.CommonHttpLog;
import com.zy.listener.HttpClientListener;

import java.util.Map;

public class HttpClientRequester {
    public static <T> void request(Context context, String url, Map<String, String> params, HttpClientListener listener) {
        // Form requests default to POST.
        request(context, url, HttpClientRequest.METHOD_POST, params, listener);
    }

    public static <T> void request(Context context, String url, String method, Map<String, String> params, HttpClientListener listener) {
        // build() throws IllegalArgumentException for a bad url, method, params or listener before
        // anything is sent. That exception reaches the caller directly rather than the listener.
        new HttpClientRequest.Builder<>(context)
                .url(url)
                .method(method)
                .params(params)
                .log(new CommonHttpLog())
                .listener(listener)
                .build()
                .request();
    }

    public static <T> void upload(Context context, String url, Part[] parts, HttpClientListener listener) {
        new HttpClientUpload.Builder<>(context)
                .url(url)
                .parts(parts)
                .log(new CommonHttpLog())
                .listener(listener)
                .build()
                .request();
    }

}
