package com.zy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Android issue 5497: adjustResize does nothing in a full-screen window. Shrinks the dialog's
 * content to the part of the screen the soft keyboard leaves visible.
 */
public class AndroidBug5497Workaround {

    private final Activity mActivity;
    private final View mChildOfContent;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity, Dialog dialog) {
        new AndroidBug5497Workaround(activity, dialog);
    }

    private AndroidBug5497Workaround(Activity activity, Dialog dialog) {
        mActivity = activity;
        ViewGroup content = dialog.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != mUsableHeightPrevious) {
            // Full height: the activity's window, which the full-screen dialog covers.
            int fullHeight = mActivity.getWindow().getDecorView().getHeight();
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            // A difference over a quarter of the screen is taken to be the keyboard.
            params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : fullHeight;
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
