/*
 * Sends SDK requests through Retrofit and OkHttp, with form posts and multipart uploads sharing
 * one client and one enqueue path. enqueue logs each reply with its timing, parses 2xx bodies with
 * ResponseParser, and gives the listener either the result or a network-failure message. Any reply
 * that is not 2xx, or that parses to null, is reported as that same failure.
 */
package com.zy.http.retrofit;

import android.content.Context;

import com.zy.Handler.Run;
import com.zy.config.AppConfig;
import com.zy.http.AbsHttpApiRequest;
import com.zy.http.CommonHttpLog;
import com.zy.http.HttpLogDetails;
import com.zy.http.IHttpLog;
import com.zy.http.ResponseParser;
import com.zy.http.WebApi;
import com.zy.listener.HttpRequestListener;
import com.zy.log.Logger;
import com.zy.model.response.RequestResult;
import com.zy.utils.WrapStringUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RetrofitApiRequest extends AbsHttpApiRequest {

    /**
     * One client per instance, with connect and read timeouts of CALL_TIMEOUT milliseconds each,
     * shared by every Retrofit built in service().
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(AppConfig.Constance.CALL_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(AppConfig.Constance.CALL_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    private final IHttpLog mLog = new CommonHttpLog();

    interface Service {
        /**
         * Form-encoded POST of the map; a relative url is resolved against the base URL.
         */
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);

        @POST
        Call<ResponseBody> upload(@Url String url, @Body RequestBody body);
    }

    /**
     * BASE_URL 每次请求时读取, 相对地址以它为基准; 回调在 UI 线程
     */
    private Service service() {
        // Builds a new Retrofit for each call. Retrofit requires the base URL to end with "/", and
        // a url that has its own scheme and host replaces the base.
        return new Retrofit.Builder()
                .baseUrl(WebApi.BASE_URL)
                .client(mClient)
                .callbackExecutor(Run::onUiAsync)
                .build()
                .create(Service.class);
    }

    @Override
    public void request(Context context, String url, Map<String, String> params, HttpRequestListener listener) {
        // String.valueOf(params) is only the log text, so a null map logs as "null".
        enqueue(service().post(url, params), String.valueOf(params), listener);
    }

    @Override
    public void uploadFile(Context context, String sessid, File file, HttpRequestListener listener) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sessid", sessid)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        enqueue(service().upload(WebApi.getApiUploadPortrait(), body), "sessid=" + sessid + ", avatar=" + file, listener);
    }

    private void enqueue(Call<ResponseBody> call, String params, HttpRequestListener listener) {
        // Taken before enqueue, so the logged time includes queueing: a call enqueued at 1000 ms
        // and answered at 1350 ms logs 350.
        long startTime = System.currentTimeMillis();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();
                RequestResult<Object> result = null;
                try {
                    // string() reads and closes the body, so it can be read only once. A
                    // successful reply with no body, such as a 204, throws here and goes to
                    // onFailure.
                    String resultStr = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    mLog.log(new HttpLogDetails()
                            .setUrl(url)
                            .setMethod(call.request().method())
                            .setParams(params)
                            .setCode(String.valueOf(response.code()))
                            .setMessage(response.isSuccessful() ? "ok" : "failure")
                            .setResponse(resultStr)
                            .setElapsedTime(System.currentTimeMillis() - startTime));
                    if (response.isSuccessful()) {
                        result = ResponseParser.getInstance().parseResponse(url, resultStr);
                    }
                } catch (Exception e) {
                    // onFailure reports the error itself, and the return keeps the listener from
                    // being called twice.
                    onFailure(call, e);
                    return;
                }
                // Without a listener, the request still runs and is logged, but nothing is told
                // the outcome.
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onResponse(result);
                } else {
                    String errMsg = WrapStringUtil.getString("zy_msg_network_connection_failed");
                    Logger.w("errorCode: %d, msg: %s", response.code(), errMsg);
                    listener.onError(errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.e(t);
                if (listener != null) {
                    listener.onError(WrapStringUtil.getString("zy_msg_network_connection_failed"));
                }
            }
        });
    }
}
