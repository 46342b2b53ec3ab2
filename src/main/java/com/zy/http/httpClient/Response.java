/*
 * Holds the status code, message and parsed RequestResult of one request; isSuccessful judges
 * success from the code alone.
 */
package com.zy.http.httpClient;

import com.zy.model.response.RequestResult;

/**
 * 一次 HttpClient 请求的结果, 未收到响应时状态码为 -1
 */
public class Response<T> {

    private int statusCode;

    private String message;

    private RequestResult<T> result;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * True only from 200 to 299, so 204 counts as success while 304 and -1 do not.
     */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public RequestResult<T> getResult() {
        return result;
    }

    public void setResult(RequestResult<T> result) {
        this.result = result;
    }
}
