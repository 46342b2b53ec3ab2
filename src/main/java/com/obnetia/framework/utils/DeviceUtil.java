/*
 * Reports the type name of the active network, as ConnectivityManager gives it.
 */
package com.obnetia.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceUtil {

    /**
     * 当前网络类型名（如 WIFI、MOBILE），无网络时为空串。
     */
    public static String getNetWork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives the empty
        // string.
        return info == null ? "" : info.getTypeName();
    }
}
