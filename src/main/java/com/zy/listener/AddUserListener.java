package com.zy.listener;

/**
 * 添加用户接口
 */
public interface AddUserListener {

    /**
     * 执行方法
     */
    void execute();
}
