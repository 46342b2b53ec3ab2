/*
 * Gson target for the login reply: tokens and identity, a set of page URLs, and flags for
 * new-user, real-name and phone-binding state. Annotated fields read the server's own key names,
 * such as "uname" for userName or "shiming" for isRealName. Unannotated fields (time, uid, valid,
 * accountId, isVisitor, needBindPhoneForApp) match keys spelled like the field itself. Any key
 * missing from the reply leaves strings null and booleans false, and every accessor is a plain get
 * or set over one field.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    /**
     * 聊天token
     */
    @SerializedName("gametoken")
    private String gameToken;

    /**
     *本地实现key需要
     */
    private String time;
    /**
     * key
     */
    private String uid;

    @SerializedName("userurl")
    private String userInfoUrl;

    @SerializedName("orderurl")
    private String orderUrl;

    @SerializedName("uname")
    private String userName;

    /**
     * Gson reads the password from "pwd" or, as an alternate, from "password"; when serialising it
     * always writes "pwd".
     */
    @SerializedName(alternate = "password",value = "pwd")
    private String pwd;

    @SerializedName("libaourl")
    private String giftBagUrl;

    @SerializedName("service")
    private String gsUrl;

    @SerializedName("tuijian")
    private String recommendUrl;

    @SerializedName("gonggaourl")
    private String announcementUrl;

    private String valid;

    @SerializedName("gameurl")
    private String gameUrl;

    private String accountId;

    @SerializedName("float_url")
    private String floatUrl;

    @SerializedName("upload_url")
    private String portraitUrl;

    /**
     * Read from the "new_user" key; the getter is named isRegister but returns exactly that key's
     * value.
     */
    @SerializedName("new_user")
    private boolean isRegister;


    @SerializedName("shiming")
    private boolean isRealName;


    /**
     * isVisitor and needBindPhoneForApp carry no annotation. Unless the reply has keys named
     * exactly like them, they stay false until their setters are called.
     */
    private boolean isVisitor;

    //app 手机登录判断的内容
    private boolean needBindPhoneForApp;

    @SerializedName("bindurl")
    private String phoneBindUrl;
    /**
     * 统计凌晨计算算法越界问题
     */
    @SerializedName("logtime")
    private boolean isLogTime;

    /**
     * 是否是 必须实名认证
     */
    @SerializedName("must_real_name")
    private boolean isMustRealName;

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    /**
     * time is kept as a plain string and is not parsed into a number or date here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    public void setUserInfoUrl(String userInfoUrl) {
        this.userInfoUrl = userInfoUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns whatever text the server sent; this class neither encodes nor decodes it, unlike
     * Account, which stores its password encoded.
     */
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getGiftBagUrl() {
        return giftBagUrl;
    }

    public void setGiftBagUrl(String giftBagUrl) {
        this.giftBagUrl = giftBagUrl;
    }

    public String getGsUrl() {
        return gsUrl;
    }

    public void setGsUrl(String gsUrl) {
        this.gsUrl = gsUrl;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    public void setAnnouncementUrl(String announcementUrl) {
        this.announcementUrl = announcementUrl;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    /**
     * isRealName and isMustRealName come from the separate keys "shiming" and "must_real_name".
     * One can be true while the other is false, and nothing here combines them.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public boolean isNeedBindPhoneForApp() {
        return needBindPhoneForApp;
    }

    public void setNeedBindPhoneForApp(boolean needBindPhoneForApp) {
        this.needBindPhoneForApp = needBindPhoneForApp;
    }

    public String getPhoneBindUrl() {
        return phoneBindUrl;
    }

    public void setPhoneBindUrl(String phoneBindUrl) {
        this.phoneBindUrl = phoneBindUrl;
    }

    /**
     * Uses the same "logtime" key that CertificationRsp maps, so either class can read the flag
     * from its own reply.
     */
    public boolean isLogTime() {
        return isLogTime;
    }

    public void setLogTime(boolean logTime) {
        isLogTime = logTime;
    }

    public boolean isMustRealName() {
        return isMustRealName;
    }

    public void setMustRealName(boolean mustRealName) {
        isMustRealName = mustRealName;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
