/*
 * Permission UI helpers. Requests go through ZyPermissionActivity. showPermissionDialog shows a
 * non-cancelable dialog that lists the missing permissions and offers two buttons: one opens this
 * app's system settings page, the other runs onFinish.
 */
package com.zy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.zy.activity.ZyPermissionActivity;
import com.zy.listener.RequestPermissionCallback;
import com.zy.widget.CommonDialog;

/**
 * 权限请求与提示
 */
public class PermissionHelper {

    /**
     * 通过ZyPermissionActivity请求权限, 回调(已授予, 被拒绝)
     */
    public static void requestPermissions(Context context, String[] permissions, RequestPermissionCallback callback) {
        ZyPermissionActivity.startAction(context, permissions, callback);
    }

    /**
     * 提示缺少的权限: "去设置"打开应用详情页(返回时activity以requestCode收到onActivityResult), "取消"执行onFinish
     */
    public static void showPermissionDialog(Activity activity, String[] permissions, int requestCode, Runnable onFinish) {
        // Permissions are joined one per line under the message, so CAMERA and RECORD_AUDIO give
        // two lines.
        new CommonDialog.Builder(activity)
                .setMessage("以下权限未开启，部分功能可能无法使用，请在设置中开启：\n" + TextUtils.join("\n", permissions))
                .setNegativeButton("取消", v -> onFinish.run())
                .setPositiveButton("去设置", v -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), requestCode))
                .setCancelable(false)
                .show();
    }
}
