/*
 * Adds title bar icons to the dialog activity, wiring the back icon to onBack and the close icon
 * to onClose when the layout contains them. The back icon is revealed only while more than one
 * fragment is stacked, so adding a fragment can show it and going back can hide it.
 */
package com.zy.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.zy.utils.ResIdUtil;

public abstract class ZyCommonDialogActivity extends ZyBaseDialogActivity {

    protected ImageView mBackIv;
    protected ImageView mCloseIv;

    @Override
    protected void initView() {
        super.initView();
        initTitleView();
        initTitleEvent();
    }

    private void initTitleView() {
        mBackIv = (ImageView) findViewById(ResIdUtil.getViewId(this, "dialog_title_back_iv"));
        mCloseIv = (ImageView) findViewById(ResIdUtil.getViewId(this, "dialog_title_close_iv"));
    }

    private void initTitleEvent() {
        if (null != mBackIv) {
            mBackIv.setOnClickListener(view -> onBack());
        }
        if (null != mCloseIv) {
            mCloseIv.setOnClickListener(view -> onClose());
        }
    }

    protected boolean canShowBack() {
        return mFragmentStack.size() > 1;
    }

    protected void showBack() {
        // A null icon means the layout lacks it; the visibility check avoids redundant updates.
        if (null != mBackIv && canShowBack() && mBackIv.getVisibility() != View.VISIBLE) {
            mBackIv.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBack() {
        if (null != mBackIv && !canShowBack() && mBackIv.getVisibility() == View.VISIBLE) {
            mBackIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Runs after the pop so canShowBack sees the new size: going from two fragments to one
        // hides the icon.
        hideBack();
    }

    @Override
    public void addFragment(Fragment fragment) {
        super.addFragment(fragment);
        showBack();
    }
}
