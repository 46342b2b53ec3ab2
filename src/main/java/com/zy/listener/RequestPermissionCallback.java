package com.zy.listener;

/**
 * 用户权限获取回调
 */
public interface RequestPermissionCallback {

    /**
     * 用户权限获取回调
     *
     * @param permissionNames   权限
     * @param permissionResults 权限结果
     */
    void onResult(String[] permissionNames,String[] permissionResults);
}
