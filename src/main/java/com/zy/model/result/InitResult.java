/*
 * Mutable bean pairing an int result code with a message; both keep their defaults, 0 and null,
 * until set.
 */
package com.zy.model.result;

/**
 * 初始化结果
 */
public class InitResult {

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
