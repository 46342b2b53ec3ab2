package com.zy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Sets the content view from getLayoutId() and sizes the window to setWidth/setHeight; a size
 * left at 0 keeps the theme's.
 */
public abstract class BaseDialog extends Dialog {

    private int mWidth;
    private int mHeight;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // After setContentView: a floating window theme resets the layout to wrap content there.
        Window window = getWindow();
        window.setLayout(mWidth != 0 ? mWidth : window.getAttributes().width,
                mHeight != 0 ? mHeight : window.getAttributes().height);
    }

    /**
     * Takes effect in onCreate, so call it before create() or show().
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
