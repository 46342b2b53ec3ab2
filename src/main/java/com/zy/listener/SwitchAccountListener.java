package com.zy.listener;

/**
 * 切换账号回调接口
 */
@Deprecated
public interface SwitchAccountListener {

    /**
     * 切换
     */
    void onSwitch();
}
