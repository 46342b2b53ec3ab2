/*
 * Mutable record of one HTTP exchange for logging. Its setters return this so the fields can be
 * filled in a single chain, and it is then handed to an IHttpLog such as CommonHttpLog. Fields
 * left unset stay null, and elapsedTime stays 0.
 */
package com.zy.http;

@SuppressWarnings("ALL")
public class HttpLogDetails {
    private String url;
    private String method;
    private String code;
    private String message;
    private String params;
    private String response;
    /**
     * CommonHttpLog prints this value with an "ms" suffix.
     */
    private long elapsedTime;

    public String getUrl() {
        return url;
    }

    public HttpLogDetails setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public HttpLogDetails setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getCode() {
        return code;
    }

    public HttpLogDetails setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public HttpLogDetails setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getParams() {
        return params;
    }

    public HttpLogDetails setParams(String params) {
        this.params = params;
        return this;
    }

    public String getResponse() {
        return response;
    }

    public HttpLogDetails setResponse(String response) {
        this.response = response;
        return this;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public HttpLogDetails setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }
}
