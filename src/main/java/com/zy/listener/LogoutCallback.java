/*
 * Reports the outcome through two methods, each carrying a message string.
 */
package com.zy.listener;

/**
 * 登出回调
 */
public interface LogoutCallback {

    void onSuccess(String msg);

    void onFailure(String msg);
}
