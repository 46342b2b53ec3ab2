/*
 * Mutable login-result bean of getter and setter pairs, with a toString that prints every field
 * for logging.
 */
package com.zy.model;

/**
 * 旧版登录回调结果, 见 ApiListener
 */
public class LoginMessageinfo {

    /**
     * Stays 0 until setResultCode is called, as do all other fields at their defaults.
     */
    private int resultCode;

    /**
     * "success", "failure" 或 "cancel"
     */
    private String result;

    private String msg;

    private String time;

    private String gametoken;

    private String uid;

    private String sessid;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null prints as 'null' and looks the
        // same as the text "null".
        return "LoginMessageinfo{" +
                "resultCode=" + resultCode +
                ", result='" + result + '\'' +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", gametoken='" + gametoken + '\'' +
                ", uid='" + uid + '\'' +
                ", sessid='" + sessid + '\'' +
                '}';
    }
}
