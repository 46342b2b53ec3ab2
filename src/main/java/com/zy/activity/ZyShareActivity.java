/*
 * Share dialog that previews share info handed over in a static field and reports the outcome to
 * the SDK callbacks. The concrete type picks a message or an image fragment, and any other value,
 * null included, reports a failure and finishes. The back icon and the close path report a cancel,
 * the push text reports success, and the static field is cleared on destroy.
 */
package com.zy.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.fragment.ZyShareImageFragment;
import com.zy.fragment.ZyShareMsgFragment;
import com.zy.model.ShareImage;
import com.zy.model.ShareInfo;
import com.zy.model.ShareMessage;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;

public class ZyShareActivity extends ZyBaseDialogActivity {

    private ImageView mBackIv;
    private TextView mPushTv;

    /**
     * Passed by reference instead of through the intent, so it must be set before startActivity
     * and read by the new instance.
     */
    private static ShareInfo sShareInfo;

    public static void startAction(Context context, ShareInfo shareInfo) {
        sShareInfo = shareInfo;
        context.startActivity(new Intent(context, ZyShareActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_share");
    }

    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(ResIdUtil.getViewId(this, "zy_share_back_iv"));
        mPushTv = (TextView) findViewById(ResIdUtil.getViewId(this, "zy_share_push_tv"));
        initEvent();
    }

    protected void initEvent() {
        mBackIv.setOnClickListener(view -> {
            OfficialSdk.getInstance().getSdkCallbacks().shareCancel();
            finish();
        });
        mPushTv.setOnClickListener(view -> {
            OfficialSdk.getInstance().getSdkCallbacks().shareSuccess();
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (sShareInfo instanceof ShareMessage) {
            addFragment(ZyShareMsgFragment.newInstance((ShareMessage) sShareInfo));
        } else if (sShareInfo instanceof ShareImage) {
            addFragment(ZyShareImageFragment.newInstance((ShareImage) sShareInfo));
        } else {
            // Example: a null shareInfo produces "param err: shareInfo is null".
            OfficialSdk.getInstance().getSdkCallbacks()
                    .shareFailure(String.format("param err: shareInfo is %s", sShareInfo));
            finish();
        }
    }

    @Override
    protected void onClose() {
        // Reports the cancel before super.onClose, even when the current fragment keeps the
        // activity open.
        OfficialSdk.getInstance().getSdkCallbacks().shareCancel();
        super.onClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sShareInfo = null;
    }
}
