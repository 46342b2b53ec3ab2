/*
 * Payment dialog activity that receives its parameters as a parcelable extra and shows one payment
 * fragment. Its window is wider than the default dialog: 90% of the display width in portrait and
 * 70% in landscape.
 */
package com.zy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zy.fragment.ZyPayFragment;
import com.zy.model.sdk.SdkPayParams;
import com.zy.utils.ResIdUtil;

public class ZyPayActivity extends ZyCommonDialogActivity {

    public static final String EXTRA_PAY_PARAMS = "extra_pay_params";

    public static void startAction(Context context, SdkPayParams params) {
        Intent intent = new Intent(context, ZyPayActivity.class);
        Bundle bundle = new Bundle();
        // Putting the params in the bundle requires SdkPayParams to be Parcelable.
        bundle.putParcelable(EXTRA_PAY_PARAMS, params);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_pay");
    }

    @Override
    protected void initView() {
        super.initView();
        addFragment(ZyPayFragment.newInstance());
    }

    @Override
    protected float getWindowWidthPercent() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 0.9f;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return .7f;
        }
        // Orientations other than portrait or landscape fall back to the full display width.
        return 1f;
    }
}
