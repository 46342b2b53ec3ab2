/*
 * Holds a stored login: user name, uid, login type, last login time, and a password kept only in
 * encoded form. Passwords go in through setPassword, which encodes them with the project's Base64
 * helper, and come out through getPassword, which decodes them; the raw field itself is never
 * returned.
 */
package com.zy.model.account;

import com.zy.utils.Base64;

/**
 *
 * 用户实体类,封装登陆时候的用户名和帐号
 */

public class Account {

    private String mUserName;
    /**
     * 一个 base64 编码字符串 标识密码的 , 其取值时候需要 进行 base64 解码
     * 见：
     * {@link #setPassword(String)}
     * {@link #getPassword()}
     */
    private String mPassword;

    /**
     * 用户登录标识
     */
    private String mUid;

    /**
     * 最后登陆时间戳毫秒,从起点到 最后登陆时间的毫秒数
     * 见 {@link #setLastLoginTime(long)}
     */
    private long mLastLoginTime;
    /**
     * 用户登陆类型,标识当前用户是以哪种方式登陆的
     * 见 {@link UserType}
     * 标识不同用户的登录方式 ,包括 手机号码 ,普通的用户名等
     */

    private UserType mUserType = UserType.ACCOUNT;

    /**
     * 用户登陆的方式标识,包括  游客登陆 ,普通 登陆 ,手机登陆 等
     */
    public enum UserType {VISITOR, ACCOUNT, PHONE, GOOGLE, FACEBOOK,LINE}

    public Account() {
    }

    /**
     * Stamps the current time as the last login, whereas the no-argument constructor leaves it at
     * 0.
     */
    public Account(String userName, String password, String uid, UserType userType) {
        mUserName = userName;
        mUid = uid;
        mUserType = userType;
        setPassword(password);
        mLastLoginTime = System.currentTimeMillis();
    }

    public Account(String userName, String password, String uid) {
        this(userName, password, uid, UserType.ACCOUNT);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public  String getPassword() {
        return Base64.decode(mPassword);
    }

    /**
     * @param password
     * 密码 ,这里使用base64 编码保存
     */
    public  void setPassword(String password) {
        // String.getBytes() uses the platform default charset. A null password throws
        // NullPointerException here, including when it is passed to either of the argument-taking
        // constructors.
        mPassword = Base64.encode(password.getBytes());
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public long getLastLoginTime() {
        return mLastLoginTime;
    }

    /**
     * @param lastLoginTime
     * 最后登录时间，从起点到 最后登陆时候的毫秒数
     */
    public void setLastLoginTime(long lastLoginTime) {
        mLastLoginTime = lastLoginTime;
    }

    public  UserType getUserType() {
        return mUserType;
    }

    public void setUserType( UserType userType) {
        mUserType = userType;
    }


    /**
     * @return
     * 返回上次登录之间的时间间隔,单位毫秒
     */
    public long getLastLoginIntervalMillis() {
        // A time of 0 means the login was never stamped and yields 0 instead of the whole span
        // since the epoch. Otherwise the result is now minus the last login; for example, last
        // 1000 and now 6000 give 5000.
        return mLastLoginTime == 0 ? 0 : System.currentTimeMillis() - mLastLoginTime;
    }
    @Override
    public String toString() {
        // The password is replaced by asterisks so that printing or logging an Account never shows
        // it.
        return "Account{" +
                "mUserName='" + mUserName + '\'' +
                ", mPassword='******'" +
                ", mUid='" + mUid + '\'' +
                ", mLastLoginTime=" + mLastLoginTime +
                ", mUserType=" + mUserType +
                '}';
    }


}
