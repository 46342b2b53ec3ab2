/*
 * Mutable bean of an int result code and a message, each at 0 or null until its setter runs.
 */
package com.zy.model.result;

/**
 * 支付结果
 */
public class PayResult {

    private int resultCode;

    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
