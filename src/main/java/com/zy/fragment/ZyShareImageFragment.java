/*
 * Shows one shared image. newInstance stores the ShareImage in the fragment arguments, initView
 * finds the image view, and initData reads the object back and shows its bitmap.
 */
package com.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.zy.model.ShareImage;
import com.zy.utils.ResIdUtil;

public class ZyShareImageFragment extends ZyBaseFragment {

    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String KEY_SHARE_IMAGE = "key_share_image";

    private ImageView mContentIv;

    public static Fragment newInstance(ShareImage shareImage) {
        Fragment fragment = new ZyShareImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SHARE_IMAGE, shareImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_share_image");
    }

    @Override
    protected void initView(View view) {
        mContentIv = (ImageView) view.findViewById(ResIdUtil.getViewId(getContext(), "zy_share_content_iv"));
    }

    @Override
    protected void initData() {
        ShareImage shareImage = getArguments().getParcelable(KEY_SHARE_IMAGE);
        // When no ShareImage is stored under the key, the image view is left unchanged.
        if (shareImage != null) {
            mContentIv.setImageBitmap(shareImage.image);
        }
    }

}
