/*
 * Sends an array of multipart parts as one POST through Apache HttpClient and turns the reply into
 * a Response parsed by ResponseParser, mirroring HttpClientRequest but for file uploads. Builder
 * checks the url, parts and listener and falls back to the default client from HttpClientFactory.
 * onRequest wraps the parts in a MultipartEntity, executes the post and passes the reply to
 * handleResult, which also logs the exchange when an IHttpLog is set. onResponse forwards the
 * Response to the listener.
 */
package com.zy.http.httpClient;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.zy.http.AbsHttpRequestTask;
import com.zy.http.HttpLogDetails;
import com.zy.http.IHttpLog;
import com.zy.http.ResponseParser;
import com.zy.listener.HttpClientListener;
import com.zy.utils.HttpUtils;

import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class HttpClientUpload<T> extends AbsHttpRequestTask<T> {

    private final String mUrl;
    private final Part[] mParts;
    private final HttpClient mClient;
    private final IHttpLog mLog;
    private final HttpClientListener mListener;
    /**
     * Set at the start of onRequest and subtracted in handleResult to give the logged elapsed
     * time.
     */
    private long startRequestTime;

    public HttpClientUpload(String url, Part[] parts, HttpClient client, IHttpLog log, HttpClientListener listener) {
        this.mUrl = url;
        this.mParts = parts;
        this.mClient = client;
        this.mLog = log;
        this.mListener = listener;
    }

    @Override
    protected Response<T> onRequest() {
        startRequestTime = System.currentTimeMillis();

        try {
            // Entity construction sits inside the try, so a failure there goes through the same
            // onError path as a failed execute.
            MultipartEntity entity = new MultipartEntity(mParts);
            HttpPost httpPost = new HttpPost(mUrl);
            httpPost.setEntity(entity);
            return handleResult(mClient.execute(httpPost));
        } catch (Exception e) {
            mListener.onError(e);
        }

        // Reached only after onError has run. Unlike HttpClientRequest, which returns a -1 failure
        // Response at this point, this returns null.
        return null;
    }

    private Response<T> handleResult(HttpResponse response) {
        if (response == null) {
            return null;
        }

        final int statusCode = response.getStatusLine().getStatusCode();
        // The body is read before the status check so it can be logged for failures too; only a
        // successful status has it parsed into the result.
        String resultStr = HttpUtils.getStringResponse(response);
        Response<T> result = new Response<>();
        result.setStatusCode(statusCode);
        if (result.isSuccessful()) {
            result.setMessage("ok");
            result.setResult(ResponseParser.getInstance().parseResponse(mUrl, resultStr));
        } else {
            result.setMessage("failure");
        }

        if (mLog != null) {
            HttpLogDetails details = new HttpLogDetails();
            details.setUrl(mUrl)
                    .setMethod(HttpClientRequest.METHOD_POST)
                    .setParams(Arrays.toString(mParts))
                    .setCode(String.valueOf(result.getStatusCode()))
                    .setMessage(result.getMessage())
                    .setResponse(resultStr)
                    .setElapsedTime(System.currentTimeMillis() - startRequestTime);
            mLog.log(details);
        }

        return result;
    }

    @Override
    protected void onResponse(Response<T> response) {
        mListener.onResponse(response);
    }

    @SuppressWarnings({"unchecked", "rawtypes", "unused"})
    public static class Builder<T> {

        private String url;
        private Part[] parts;
        private HttpClient client;
        private HttpClientListener listener;
        private IHttpLog log;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder parts(Part[] parts) {
            this.parts = parts;
            return this;
        }

        public Builder client(HttpClient client) {
            this.client = client;
            return this;
        }

        public Builder log(IHttpLog log) {
            this.log = log;
            return this;
        }

        public Builder listener(HttpClientListener listener) {
            this.listener = listener;
            return this;
        }

        public HttpClientUpload build() {
            // Only a null parts array is rejected; an empty array passes validation.
            if (TextUtils.isEmpty(url) || parts == null
                    || listener == null
                    ) {
                String errMsg = String.format("params error: url=%s, parts=%s, listener=%s", url, Arrays.toString(parts), listener);
                throw new IllegalArgumentException(errMsg);
            }
            if (client == null) {
                client = HttpClientFactory.getDefaultHttpClient(context);
            }

            return new HttpClientUpload<>(url, parts, client, log, listener);
        }

    }

}
