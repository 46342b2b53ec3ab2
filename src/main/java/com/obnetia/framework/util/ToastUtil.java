/*
 * Shows a toast by passing the context and message on to the shared toast helper.
 */
package com.obnetia.framework.util;

import android.content.Context;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        com.zy.utils.ToastUtil.showToast(context, msg);
    }
}
