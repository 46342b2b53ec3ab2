package com.zy.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * WebDrawerDialog的管理类
 *
 */
@SuppressWarnings("AlibabaClassMustHaveAuthor")
public class WebDrawerDialogManager {

    private WebDrawerDialog mWebDrawerDialog;

    /**
     * Single static instance holding the shown dialog.
     */
    private static WebDrawerDialogManager INSTANCE = new WebDrawerDialogManager();

    public static void show(Context context, String url) {
        show(context, url, null);
    }

    public static void show(Context context, String url, DialogInterface.OnCancelListener listener) {
        // Each call builds a new dialog. A previous one still showing is closed first, as hide()
        // closes it, and the reference is cleared once the shown dialog is dismissed.
        hide();
        INSTANCE.mWebDrawerDialog = new WebDrawerDialog.Builder(context)
                .url(url)
                .setOnCloseListener(listener)
                .show();
        INSTANCE.mWebDrawerDialog.setOnDismissListener(dialog -> {
            if (INSTANCE.mWebDrawerDialog == dialog) {
                INSTANCE.mWebDrawerDialog = null;
            }
        });
    }

    public static void hide() {
        if(INSTANCE.mWebDrawerDialog != null && INSTANCE.mWebDrawerDialog.isShowing()) {
            // cancel() fires the OnCancelListener, which for FloatWindow re-shows the floating
            // window, and then the reference is cleared.
            INSTANCE.mWebDrawerDialog.cancel();
            INSTANCE.mWebDrawerDialog = null;
        }
    }

    public static void refresh() {
        if(INSTANCE.mWebDrawerDialog != null) {
            INSTANCE.mWebDrawerDialog.refresh();
        }
    }

}
