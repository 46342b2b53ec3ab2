/*
 * Adapts the HttpClient-based transport to the AbsHttpApiRequest contract: request sends form
 * parameters and uploadFile sends a multipart avatar upload, both through HttpClientRequester.
 * Each wraps the caller's HttpRequestListener in an HttpClientListener whose callbacks lead into
 * the two private helpers. Those helpers unwrap a successful Response into its parsed result and
 * turn every failure into the same network-failure message.
 */
package com.zy.http.httpClient;

import android.content.Context;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.zy.http.AbsHttpApiRequest;
import com.zy.http.WebApi;
import com.zy.listener.HttpClientListener;
import com.zy.listener.HttpRequestListener;
import com.zy.log.Logger;
import com.zy.utils.WrapStringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpClientApiRequest extends AbsHttpApiRequest {

    @Override
    public void request(Context context, String url, Map<String, String> params, final HttpRequestListener listener) {
        // Delegates with HttpClientRequester's default POST method. Its builder throws
        // IllegalArgumentException for an empty url or a null or empty params map, before any
        // listener callback runs.
        HttpClientRequester.request(context, url, params, new HttpClientListener() {
            @Override
            public <T> void onResponse(Response<T> response) {
                HttpClientApiRequest.this.onResponse(response, listener);
            }

            @Override
            public void onError(Throwable throwable) {
                HttpClientApiRequest.this.onError(throwable, listener);
            }
        });
    }

    @Override
    public void uploadFile(Context context, String sessid, File file, final HttpRequestListener listener) {
        try {
            List<Part> parts = new ArrayList<>();
            parts.add(new StringPart("sessid", sessid, "utf-8"));
            // The file goes out under the form field "avatar". FilePart's constructor throws
            // FileNotFoundException when the file cannot be opened, which the catch below reports
            // through onError.
            parts.add(new FilePart("avatar", file, "multipart/form-data", "utf-8"));

            HttpClientRequester.upload(context, WebApi.getApiUploadPortrait(), parts.toArray(new Part[0]), new HttpClientListener() {
                @Override
                public <T> void onResponse(Response<T> response) {
                    HttpClientApiRequest.this.onResponse(response, listener);
                }

                @Override
                public void onError(Throwable throwable) {
                    HttpClientApiRequest.this.onError(throwable, listener);
                }
            });
        } catch (FileNotFoundException e) {
            onError(e, listener);
        }
    }


    private <T> void onResponse(Response<T> response, HttpRequestListener listener) {
        if (listener == null) {
            return;
        }
        // A non-successful status reaches the listener only as the generic failure text; the
        // status code is written to the log, not passed on.
        if (response.isSuccessful()) {
            listener.onResponse(response.getResult());
        } else {
            String errMsg = WrapStringUtil.getString("zy_msg_network_connection_failed");
            Logger.w("errorCode: %d, msg: %s", response.getStatusCode(), errMsg);
            listener.onError(errMsg);
        }
    }

    /**
     * Shared by transport exceptions and a missing upload file. The throwable is logged in full,
     * but the listener receives only the generic failure message, and nothing at all when the
     * listener is null.
     */
    private void onError(Throwable throwable, HttpRequestListener listener) {
        Logger.e(throwable);

        if (listener != null) {
            listener.onError(WrapStringUtil.getString("zy_msg_network_connection_failed"));
        }
    }

}
