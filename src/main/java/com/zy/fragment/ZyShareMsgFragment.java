/*
 * Shows one shared text message. newInstance stores the ShareMessage in the fragment arguments,
 * initView finds the text view, and initData reads the object back and shows its message.
 */
package com.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zy.model.ShareMessage;
import com.zy.utils.ResIdUtil;

public class ZyShareMsgFragment extends ZyBaseFragment {

    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String KEY_SHARE_MESSAGE = "key_share_message";

    private TextView mContentTv;

    public static Fragment newInstance(ShareMessage shareMessage) {
        Fragment fragment = new ZyShareMsgFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SHARE_MESSAGE, shareMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_share_msg");
    }

    @Override
    protected void initView(View view) {
        mContentTv = (TextView) view.findViewById(ResIdUtil.getViewId(getContext(), "zy_share_content_tv"));
    }

    @Override
    protected void initData() {
        ShareMessage shareMessage = getArguments().getParcelable(KEY_SHARE_MESSAGE);
        // When no ShareMessage is stored under the key, the text view is left unchanged.
        if (shareMessage != null) {
            mContentTv.setText(shareMessage.message);
        }
    }

}
