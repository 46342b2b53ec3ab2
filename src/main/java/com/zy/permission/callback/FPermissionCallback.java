package com.zy.permission.callback;

import java.util.List;

/**
 * Result of FPermissions.requestPermissions: granted when every permission was granted, otherwise
 * denied with the denied ones.
 */
public interface FPermissionCallback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
