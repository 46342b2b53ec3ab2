/*
 * Full-screen activity that runs one permission request and then finishes, in a mode picked by an
 * int extra. In common mode it checks the requested runtime permissions and asks for any missing
 * ones through FPermissions when the app targets API 23 or higher, or through a PermissionHelper
 * dialog otherwise. Each branch ends in requestResult, or hands it on as a callback, and
 * requestResult reports granted and denied lists. In document mode it asks FDocumentPermission for
 * access to a path and relays the resulting Uri, or null, through onDocPermResult. The start
 * methods store the callbacks in static fields, which the started instance reads.
 */
package com.zy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zy.listener.RequestPermissionCallback;
import com.zy.log.Logger;
import com.zy.permission.FDocumentPermission;
import com.zy.permission.FPermissions;
import com.zy.permission.callback.FDocPermCallback;
import com.zy.permission.callback.FPermissionCallback;
import com.zy.permission.utils.VersionUtil;
import com.zy.utils.PermissionHelper;
import com.zy.utils.WindowUtil;

import java.util.List;

/**
 * This is activity to request permission
 * 通过activity的形式请求权限
 */

public class ZyPermissionActivity extends Activity implements FPermissionCallback, FDocPermCallback {

    /**
     * One request code is shared by the runtime request, the helper dialog and the document
     * request; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_CODE = 101;

    /**
     * 请求类型
     */
    public static final String EXTRA_REQUEST_TYPE = "extra_type";

    /**
     * 普通权限请求标识
     */
    public static final int TYPE_COMMON = 1;

    /**
     * 需要申请的权限
     */
    public static final String EXTRA_PERMISSIONS = "extra_permissions";

    /**
     * 请求权限的回调接口
     */
    private static RequestPermissionCallback sRequestPermissionCallback;

    /**
     * 请求的权限
     */
    private String[] mRequestPermissions;

    /**
     * 存放文件的路径
     */
    public static final String EXTRA_PATH = "extra_path";

    /**
     * 回调
     */
    private static FDocPermCallback sDocPermCallback;

    /**
     * document tree请求标识
     */
    public static final int TYPE_DOCUMENT = 2;

    /**
     * 请求方式
     */
    private int mRequestType;

    /**
     * 通过activity的形式请求权限
     */
    public static void startAction(Context context, String[] permissions) {
        Intent intent = new Intent(context, ZyPermissionActivity.class);
        intent.putExtra(EXTRA_REQUEST_TYPE, TYPE_COMMON);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    /**
     * 通过activity的形式请求权限
     */
    public static void startAction(Context context, String[] permissions, RequestPermissionCallback callback) {
        // Stored before the activity starts so requestResult in the new instance finds it; a later
        // call without a callback keeps the old one.
        sRequestPermissionCallback = callback;
        startAction(context, permissions);
    }

    /**
     * 请求Document perm
     */
    public static void startActionOfDocPerm(Context context, String path, FDocPermCallback callback) {
        sDocPermCallback = callback;
        Intent intent = new Intent(context, ZyPermissionActivity.class);
        intent.putExtra(EXTRA_REQUEST_TYPE, TYPE_DOCUMENT);
        intent.putExtra(EXTRA_PATH, path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowUtil.immersionNavigationAndStatus(getWindow());

        Intent intent = getIntent();
        mRequestType = intent.getIntExtra(EXTRA_REQUEST_TYPE, TYPE_COMMON);

        if (mRequestType == TYPE_COMMON) {
            mRequestPermissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            // Null, empty or already granted arrays skip the request and report at once, so the
            // callback still receives its lists.
            if (null != mRequestPermissions && mRequestPermissions.length > 0
                    && !FPermissions.checkPermissions(this, mRequestPermissions)) {
                // Runtime prompts apply only to apps targeting API 23 or later; apps with older
                // targets receive permissions at install time, so the helper dialog is used
                // instead.
                if (VersionUtil.getTargetSdkVersion(this) >= Build.VERSION_CODES.M) {
                    FPermissions.requestPermissions(this, mRequestPermissions, REQUEST_CODE, this);
                } else {
                    PermissionHelper.showPermissionDialog(this, mRequestPermissions, REQUEST_CODE, () -> requestResult());
                }
            } else {
                requestResult();
            }
        } else if (mRequestType == TYPE_DOCUMENT) {
            String path = intent.getStringExtra(EXTRA_PATH);
            if (!TextUtils.isEmpty(path)) {
                FDocumentPermission.requestPermission(this, path, REQUEST_CODE, this);
            } else {
                Logger.e("Request permission failed: path is null");
                //返回空的uri  callback
                onDocPermResult(null);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system grant results to FPermissions, with which onCreate registered this
        // activity as the callback.
        FPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Logger.d("permission granted: %s", list.toString());
        requestResult();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Logger.d("permission denied: %s", list.toString());
        // 检测有没有权限永久被拒绝
        if (FPermissions.somePermissionPermanentlyDenied(this, list)) {
            PermissionHelper.showPermissionDialog(this, list.toArray(new String[0]), REQUEST_CODE, () -> requestResult());
        } else {
            requestResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In common mode this re-reads the current grants through requestResult rather than
        // reading the result intent; in document mode the returned intent goes to
        // FDocumentPermission.
        if (requestCode == REQUEST_CODE) {
            if (mRequestType == TYPE_COMMON) {
                requestResult();
            } else if (mRequestType == TYPE_DOCUMENT) {
                FDocumentPermission.result(data);
            }
        }
    }

    private void requestResult() {
        if (null != sRequestPermissionCallback) {
            // Both lists come from the current grant state of the originally requested permissions
            // rather than from the system callback's lists, so permissions that were granted
            // earlier are listed as granted.
            sRequestPermissionCallback.onResult(FPermissions.getGrantedPermissions(this, mRequestPermissions),
                    FPermissions.getDeniedPermissions(this, mRequestPermissions));
        }
        finish();
    }

    /**
     * Document permission callback
     */
    @Override
    public void onDocPermResult(Uri uri) {
        if (null != sDocPermCallback) {
            // Reached directly with null for an empty path, or as the callback handed to
            // FDocumentPermission; the Uri is relayed as received and the activity finishes even
            // without a callback.
            sDocPermCallback.onDocPermResult(uri);
        }
        finish();
    }
}
