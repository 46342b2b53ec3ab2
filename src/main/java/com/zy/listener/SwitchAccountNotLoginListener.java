package com.zy.listener;

/**
 * 切换账号不需要调用接口登录回调接口
 */
@Deprecated
public interface SwitchAccountNotLoginListener {

    /**
     * 切换
     */
    void onSwitch();
}
