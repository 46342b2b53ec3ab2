/*
 * Keeps at most one progress dialog, in a static field.
 */
package com.obnetia.framework.util;

import android.app.Activity;
import android.app.Dialog;

import com.zy.widget.CommonProgressDialog;

/**
 * 登录、下单请求期间盖在游戏界面上的进度框。
 */
public class ProgressBarUtil {

    private static Dialog sDialog;

    public static void showProgressBar(Activity activity) {
        // Dismisses any dialog already shown, so a second show replaces the first instead of
        // stacking on it; touching outside the dialog does not close it.
        hideProgressBar(activity);
        sDialog = new CommonProgressDialog.Builder(activity).setCanceledOnTouchOutside(false).show();
    }

    public static void hideProgressBar(Activity activity) {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
