package com.zy.listener;

/**
 * 用户实名登记回调
 */
public interface CertificationCallback {

    /**
     * 用户实名登记成功的回调
     *
     * @param isMinor 是否未成年(开启游戏计时)
     */
    void onSucceeded(boolean isMinor);

    /**
     * 用户实名登记取消的回调
     */
    void onCanceled();

    /**
     * 用户实名登记失败的回调
     *
     * @param msg the msg
     */
    void onFailed(String msg);
}
