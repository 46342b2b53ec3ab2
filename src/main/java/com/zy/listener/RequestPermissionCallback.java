package com.zy.listener;

/**
 * 用户权限获取回调
 */
public interface RequestPermissionCallback {

    /**
     * 用户权限获取回调
     *
     * @param grantedPermissions 已授予的权限
     * @param deniedPermissions  被拒绝的权限
     */
    void onResult(String[] grantedPermissions,String[] deniedPermissions);
}
