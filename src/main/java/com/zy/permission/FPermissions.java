/*
 * Runtime-permission helper built on ActivityCompat and ContextCompat. requestPermissions stores
 * one callback in a static field and asks the system. onRequestPermissionsResult, which the
 * activity must forward, takes and clears that callback, then reports either that all were granted
 * or which were denied. Only one request can wait at a time, since a second request replaces the
 * first callback. The check methods read the current state without prompting the user.
 */
package com.zy.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zy.permission.callback.FPermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions through the Activity API; the result comes back through
 * onRequestPermissionsResult, which the activity forwards here.
 */
public final class FPermissions {

    /**
     * The single pending callback, cleared before it is invoked, so a repeated result delivery
     * does nothing.
     */
    private static FPermissionCallback sCallback;

    public static boolean checkPermissions(Context context, String... permissions) {
        // Also true for an empty or null array, because nothing is then denied.
        return getDeniedPermissions(context, permissions).length == 0;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, FPermissionCallback callback) {
        sCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FPermissionCallback callback = sCallback;
        // Cleared before the callback runs, so the callback can start a new request without having
        // it wiped afterwards.
        sCallback = null;
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults is indexed by the same positions as permissions, since both come from one
        // system result; empty arrays leave denied empty and report granted with an empty list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted(requestCode, Arrays.asList(permissions));
        } else {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * After a denial, no rationale to show means "don't ask again" was chosen.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getGrantedPermissions(Context context, String[] permissions) {
        return filter(context, permissions, true);
    }

    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        return filter(context, permissions, false);
    }

    /**
     * Null permissions (nothing was requested) give an empty array.
     */
    private static String[] filter(Context context, String[] permissions, boolean granted) {
        List<String> result = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Keeps a permission when its granted state matches the flag, so one loop serves
                // both the granted and the denied query.
                if ((ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) == granted) {
                    result.add(permission);
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
