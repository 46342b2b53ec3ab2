/*
 * Login dialog activity that opens on an account selector when saved accounts exist and on a login
 * form otherwise. Closing reports a login cancel to the SDK callbacks, and activity results go to
 * the top fragment first and then to FusionSdk.
 */
package com.zy.activity;

import android.content.Context;
import android.content.Intent;

import com.zy.account.AccountManager;
import com.zy.fragment.ZyAccountSelectorFragment;
import com.zy.fragment.ZyLoginFragment;
import com.zy.sdk.FusionSdk;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;

public class ZyLoginActivity extends ZyCommonDialogActivity {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ZyLoginActivity.class);
        // If an instance is already running in the task, the activities above it are cleared
        // instead of another login screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_login");
    }

    @Override
    protected void initView() {
        super.initView();
        entrySelfLogin();
    }

    @Override
    protected void onClose() {
        super.onClose();
        // Fires on every close attempt, whether or not the current fragment lets the activity
        // finish.
        OfficialSdk.getInstance().getSdkCallbacks().loginCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FusionSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 进入自有账号登录
     */
    public void entrySelfLogin() {
        AccountManager accountManager = AccountManager.getDefault();
        if (accountManager.getAccounts().size() > 0) {
            addFragment(ZyAccountSelectorFragment.newInstance());
        } else {
            addFragment(ZyLoginFragment.newInstance());
        }
    }

}
