/*
 * Tells a registered listener each time the back key is released over this drawer layout, then
 * passes the event on so DrawerLayout still handles it as usual.
 */
package com.zy.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 监听返回键的DrawerLayout
 *
 */
public class WebDrawerLayout extends DrawerLayout {

    private OnBackListener mListener;

    public WebDrawerLayout(Context context) {
        super(context);
        init();
    }

    public WebDrawerLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public WebDrawerLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    public void setOnBackListener(OnBackListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release is reported, so one press notifies once. Other keys pass straight
        // through.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            /*通知返回事件*/
            if(mListener != null) {
                mListener.onBack();
            }
        }
        // The event is always passed on; the listener cannot consume it.
        return super.dispatchKeyEvent(event);
    }

    private void init() {}

    public interface OnBackListener {
        /**用户按下了物理返回键*/
        void onBack();
    }

}
