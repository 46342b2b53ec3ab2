/*
 * Hosts a single certification fragment in a dialog window and hands it a callback that the
 * starter stores statically. When the launch flag marks certification as mandatory, a close
 * attempt shows a confirmation dialog instead of finishing. Only that dialog's negative button
 * goes on to the usual fragment check and finish.
 */
package com.zy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zy.fragment.ZyCertificationFragment;
import com.zy.listener.CertificationCallback;
import com.zy.utils.ResIdUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;

/**
 * 实名认证activity
 */

public class ZyCertificationActivity extends ZyCommonDialogActivity {

    /**
     * Static so the callback reaches the instance created by startActivity; the two-argument
     * startAction does not reset it, so a value from an earlier call stays.
     */
    private static CertificationCallback sCallback;

    private boolean isMust;

    private static final String KEY_IS_MUST = "key_is_must";

    public static void startAction(Context context, boolean isMust) {
        Intent intent = new Intent(context, ZyCertificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_MUST, isMust);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAction(Context context, boolean isMust, CertificationCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, ZyCertificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_MUST, isMust);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key reads as false, which makes closing optional.
        isMust = bundle.getBoolean(KEY_IS_MUST);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_real_name");
    }

    @Override
    protected void initView() {
        super.initView();
        addFragment(ZyCertificationFragment.newInstance(sCallback));
    }

    @Override
    protected boolean isCloseActivity() {
        if (isMust) {
            CommonDialog dialog = new CommonDialog.Builder(this)
                    .setMessage(WrapStringUtil.getString("zy_msg_must_certification"))
                    .setPositiveButton(WrapStringUtil.getString("zy_text_continue_certification"), null)
                    .setNegativeButton(WrapStringUtil.getString("zy_text_cancel_certification"),
                            view -> {
                                // super here is the dialog base chain, so the current fragment
                                // decides without this dialog being shown again.
                                if (super.isCloseActivity()) {
                                    finish();
                                }
                            })
                    .build();
            dialog.show();
            // Returning false keeps the activity open while the dialog is shown; the continue
            // button is given no listener of its own.
            return false;
        } else {
            return super.isCloseActivity();
        }
    }

}
