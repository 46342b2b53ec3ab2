/*
 * Builds and executes one Apache HttpClient request from a parameter map, either as a URL-encoded
 * POST form or as a GET query string. It converts the HTTP reply into a Response whose result
 * comes from ResponseParser. Builder validates the inputs and supplies a default client from
 * HttpClientFactory. onRequest, invoked through the AbsHttpRequestTask base, builds the request,
 * executes it and passes the raw reply to handleResult, which also records timing and payload
 * through the optional IHttpLog. onResponse hands the finished Response to the listener.
 */
package com.zy.http.httpClient;

import android.content.Context;
import android.text.TextUtils;

import com.zy.http.AbsHttpRequestTask;
import com.zy.http.HttpLogDetails;
import com.zy.http.IHttpLog;
import com.zy.http.ResponseParser;
import com.zy.listener.HttpClientListener;
import com.zy.log.Logger;
import com.zy.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class HttpClientRequest<T> extends AbsHttpRequestTask<T> {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    private final String mUrl;
    private final String mMethod;
    private final Map<String, String> mParams;
    private final HttpClient mClient;
    private final IHttpLog mLog;
    private final HttpClientListener mListener;
    /**
     * Not final because httpPost replaces a null entity with one built from mParams. A
     * caller-supplied entity therefore takes precedence over the parameters for POST.
     */
    private HttpEntity mEntity;
    /**
     * Set at the start of onRequest and read in handleResult to compute the elapsed time written
     * to the log.
     */
    private long startRequestTime;

    public HttpClientRequest(String url, String method, HttpEntity entity, Map<String, String> params, HttpClient client, IHttpLog log, HttpClientListener listener) {
        this.mUrl = url;
        this.mMethod = method;
        this.mEntity = entity;
        this.mParams = params;
        this.mClient = client;
        this.mLog = log;
        this.mListener = listener;
    }

    public HttpClient getClient() {
        return mClient;
    }

    private HttpUriRequest httpPost() {
        if (mEntity == null) {
            List<NameValuePair> postParameters = new ArrayList<>();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                postParameters.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }

            try {
                // If UTF-8 were rejected, the entity would stay null and the POST would be sent
                // without a body.
                mEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
        }

        HttpPost httpPost = new HttpPost(mUrl);
        httpPost.setEntity(mEntity);

        return httpPost;
    }

    private HttpUriRequest httpGet() {
        // Keys are appended as given while values are URL-encoded, and a trailing '&' is left in
        // place: params {a="x y"} give mUrl + "?a=x+y&".
        StringBuilder uriBuilder = new StringBuilder(mUrl);
        uriBuilder.append("?");
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            try {
                uriBuilder.append(entry.getKey()).append("=");
                uriBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
        }

        return new HttpGet(uriBuilder.toString());
    }

    private static String paramsToString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }
        // Drops the final '&'. With an empty map the length is 0 and substring(0, -1) would throw,
        // but Builder.build rejects empty params, so every built request has at least one entry.
        // Values are not encoded here because the text is only used for logging.
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    protected Response<T> onRequest() {
        startRequestTime = System.currentTimeMillis();
        HttpUriRequest request = null;
        // Only POST and GET are handled; any other method would leave request null, which
        // Builder.build prevents by rejecting other method strings.
        if (METHOD_POST.equals(mMethod)) {
            request = httpPost();
        } else if (METHOD_GET.equals(mMethod)) {
            request = httpGet();
        }

        try {
            return handleResult(mClient.execute(request));
        } catch (Exception e) {
            // Any exception from execute, including I/O failures, goes to the listener's onError.
            // A failure Response with status -1 is still returned to the caller of onRequest.
            mListener.onError(e);
        }

        return handleResult(null);
    }

    private Response<T> handleResult(HttpResponse response) {
        Response<T> result = new Response<>();
        // The null case yields status -1 and message "failure" without writing a log entry.
        if (response == null) {
            result.setStatusCode(-1);
            result.setMessage("failure");
            return result;
        }

        final int statusCode = response.getStatusLine().getStatusCode();
        // The body is read whatever the status, so failing replies still have their text logged.
        // Only a successful status has the body parsed into the result.
        String resultStr = HttpUtils.getStringResponse(response);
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
                    .setMethod(mMethod)
                    .setParams(paramsToString(mParams))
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
        private String method;
        private HttpEntity entity;
        private HttpClient client;
        private Map<String, String> params;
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

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder entity(HttpEntity entity) {
            this.entity = entity;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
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

        public HttpClientRequest build() {
            // Enforces what the request methods rely on: a known method, a non-empty params map
            // and a listener. The error message reports a null params map as size 0.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)
                    || !(METHOD_POST.equals(method) || METHOD_GET.equals(method))
                    || params == null || params.size() <= 0
                    || listener == null
                    ) {
                String errMsg = String.format("params error: url=%s, method=%s, params size=%s, listener=%s", url, method, params == null ? 0 : params.size(), listener);
                throw new IllegalArgumentException(errMsg);
            }
            if (client == null) {
                // Used only when no client was supplied; a client passed in is used as is.
                client = HttpClientFactory.getDefaultHttpClient(context);
            }

            return new HttpClientRequest<>(url, method, entity, params, client, log, listener);
        }

    }

}
