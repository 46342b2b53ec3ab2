/*
 * Turns the base activity into a dialog-style window that touches outside do not close, with its
 * width set to a share of the display width chosen by orientation.
 */
package com.zy.activity;

import android.content.res.Configuration;
import android.view.WindowManager;

import com.zy.utils.DisplayUtil;

public abstract class ZyBaseDialogActivity extends ZyBaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(false);
        setWindowWidth(getWindowWidthPercent());
    }

    protected void setWindowWidth(float percent) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: on a 1080-pixel-wide display in portrait, 0.8 gives a width of 864 pixels.
        lp.width = (int) (DisplayUtil.getDisplayWidth(this) * percent);
        getWindow().setAttributes(lp);
    }

    protected float getWindowWidthPercent() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return .8f;
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return .5f;
        }
        return 1f;
    }

}
