/*
 * Generic envelope whose data field holds the payload of type T; code has only a getter, while
 * result, msg and data can also be set.
 */
package com.zy.model.response;

/**
 * 接口响应: {"result": true, "code": 0, "msg": "", "data": {...}}
 */
public class RequestResult<T> {

    private boolean result;

    private int code;

    private String msg;

    private T data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
