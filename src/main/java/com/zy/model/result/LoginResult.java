/*
 * Mutable bean for a login outcome: a result code and message plus uid, game token, time, session
 * id and game URL. Every field has a getter and setter pair and stays 0 or null until set.
 */
package com.zy.model.result;

/**
 * 登录结果
 */
public class LoginResult {

    private int resultCode;

    private String msg;

    private String uid;

    private String gameToken;

    /**
     * Kept as a String, not a number; its format is whatever the setter receives.
     */
    private String time;

    private String sessionId;

    private String gameUrl;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
