package com.zy.listener;

/**
 * app状态变化接口（前台或后台）
 */
public interface AppStatusListener {

    /**
     * 切到前台
     */
    void onForeground();

    /**
     * 切到后台
     */
    void onBackground();
}
