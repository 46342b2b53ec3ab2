package com.zy.listener;

import com.zy.model.result.LoginResult;

/**
 * 账号操作回调
 */
public interface AccountCallback {

    /**
     * 登录回调
     *
     * @param result the result
     */
    void onLoginResult(LoginResult result);

    /**
     * 切换账号回调
     */
    void onSwitchAccount();
}
