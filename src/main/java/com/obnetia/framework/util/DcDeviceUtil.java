/*
 * Supplies device and app identifiers, mostly by delegating to the shared DeviceUtil with the
 * activity given to JyslSDK.init, so those calls need init to have run.
 */
package com.obnetia.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.obnetia.openapi.JyslSDK;
import com.zy.utils.DeviceUtil;

/**
 * 公共请求参数里的设备与应用标识。
 */
public class DcDeviceUtil {

    public static String getImei() {
        return DeviceUtil.getImei(JyslSDK.getInstance().getActivity());
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOneDeviceId() {
        return DeviceUtil.getAndroidId(JyslSDK.getInstance().getActivity());
    }

    public static String getMac(Context context) {
        return DeviceUtil.getMac(context);
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Any failure, including no activity yet or the package not being found, yields null; the two
     * callers turn that into version code 0 and an empty version name.
     */
    private static PackageInfo packageInfo() {
        Activity activity = JyslSDK.getInstance().getActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
