/*
 * Mutable bean holding a result code, a message and an age; an unset age reads 0, the same as a
 * real zero.
 */
package com.zy.model.result;

/**
 * 实名信息查询结果
 */
public class RealNameResult {

    private int resultCode;

    private String msg;

    private int age;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
