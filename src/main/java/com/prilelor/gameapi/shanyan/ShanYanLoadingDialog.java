/*
 * The private constructor makes showDialog the only way to get one of these. The dialog comes back
 * already shown, owned by the activity and not closable by outside touches; the caller keeps it in
 * order to dismiss it.
 */
package com.prilelor.gameapi.shanyan;

import android.app.Activity;
import android.content.Context;

import com.zy.widget.CommonProgressDialog;

/**
 * 拉起闪验授权页期间的进度框。
 */
public class ShanYanLoadingDialog extends CommonProgressDialog {

    private ShanYanLoadingDialog(Context context) {
        super(context);
    }

    public static ShanYanLoadingDialog showDialog(Activity activity) {
        ShanYanLoadingDialog dialog = new ShanYanLoadingDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
