/*
 * Gson target for the initialisation reply: a session id, contact fields, password-recovery links,
 * a set of float-window entries and an auto-login switch. Most fields take their JSON key from
 * @SerializedName, while qq, phone and token have no annotation and so match keys spelled exactly
 * like the field names. Every accessor is a plain get or set, and a key missing from the reply
 * leaves its string null, its boolean false and its int 0.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * DESC： InitBean
 */

public class InitInfo {

    /**
     * The reply's "sessid" key feeds session; OrderInfo.ExtendInfo maps the same key to sessionId.
     */
    @SerializedName("sessid")
    private String session;

    @SerializedName("sdkfloat")
    private boolean isShowFloatWindow;

    @SerializedName("changesdk")
    private String changeSdk;

    private String qq;

    private String phone;

    private String token;

    /**
     * Two recovery links arrive, under "fpwd" and "fpwd_1". The second is exposed through
     * getDrawerForgetPwdUrl and is not a fallback for the first; nothing here chooses between
     * them.
     */
    @SerializedName("fpwd")
    private String forgetPwdUrl;

    @SerializedName("fpwd_1")
    private String drawerForgetPwdUrl;


    /**
     * The float entries stay as raw strings with no parsing or validation here, so callers get
     * whatever text the server sent, or null.
     */
    @SerializedName("userfloat")
    private String floatUserInfo;

    @SerializedName("libaofloat")
    private String floatGiftBag;

    @SerializedName("servicefloat")
    private String floatGs;

    /**
     * The keys "servicenew", "libaonew" and "announcement_new" are read into their own fields and
     * are never merged with the similarly named keys.
     */
    @SerializedName("servicenew")
    private String floatGsNew;

    @SerializedName("libaonew")
    private String floatGiftBagNew;

    @SerializedName("announcement_new")
    private String floatAnnouncementNew;

    @SerializedName("tuijianfloat")
    private String floatRecommend;

    @SerializedName("gonggaofloat")
    private String floatAnnouncement;

    /**
     * 1:标识不自动登录
     */
    @SerializedName("notautologin")
    private int isNotAutoLogin;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isShowFloatWindow() {
        return isShowFloatWindow;
    }

    public void setShowFloatWindow(boolean showFloatWindow) {
        isShowFloatWindow = showFloatWindow;
    }


    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getForgetPwdUrl() {
        return forgetPwdUrl;
    }

    public String getDrawerForgetPwdUrl() {
        return drawerForgetPwdUrl;
    }

    public void setDrawerForgetPwdUrl(String drawerForgetPwdUrl) {
        this.drawerForgetPwdUrl = drawerForgetPwdUrl;
    }

    public void setForgetPwdUrl(String forgetPwdUrl) {
        this.forgetPwdUrl = forgetPwdUrl;
    }

    public String getFloatUserInfo() {
        return floatUserInfo;
    }

    public void setFloatUserInfo(String floatUserInfo) {
        this.floatUserInfo = floatUserInfo;
    }

    public String getFloatGiftBag() {
        return floatGiftBag;
    }

    public void setFloatGiftBag(String floatGiftBag) {
        this.floatGiftBag = floatGiftBag;
    }

    public String getFloatGs() {
        return floatGs;
    }

    public void setFloatGs(String floatGs) {
        this.floatGs = floatGs;
    }

    public String getFloatGsNew() {
        return floatGsNew;
    }

    public void setFloatGsNew(String floatGsNew) {
        this.floatGsNew = floatGsNew;
    }

    public String getFloatGiftBagNew() {
        return floatGiftBagNew;
    }

    public void setFloatGiftBagNew(String floatGiftBagNew) {
        this.floatGiftBagNew = floatGiftBagNew;
    }

    public String getFloatAnnouncementNew() {
        return floatAnnouncementNew;
    }

    public void setFloatAnnouncementNew(String floatAnnouncementNew) {
        this.floatAnnouncementNew = floatAnnouncementNew;
    }

    public String getFloatRecommend() {
        return floatRecommend;
    }

    public void setFloatRecommend(String floatRecommend) {
        this.floatRecommend = floatRecommend;
    }

    public String getFloatAnnouncement() {
        return floatAnnouncement;
    }

    public void setFloatAnnouncement(String floatAnnouncement) {
        this.floatAnnouncement = floatAnnouncement;
    }

    /**
     * Returns the raw int. Per the field note, 1 marks no auto-login, while an absent key yields
     * 0, which callers cannot tell apart from an explicit 0.
     */
    public int getIsNotAutoLogin() {
        return isNotAutoLogin;
    }

    public void setIsNotAutoLogin(int isNotAutoLogin) {
        this.isNotAutoLogin = isNotAutoLogin;
    }

    /**
     * Read from "changesdk" as a string; its values are not interpreted in this class.
     */
    public String getChangeSdk() {
        return changeSdk;
    }

    public void setChangeSdk(String changeSdk) {
        this.changeSdk = changeSdk;
    }
}
