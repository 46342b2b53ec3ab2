/*
 * Posts a short toast through Run.onUiAsync instead of showing it directly on the calling thread.
 */
package com.zy.utils;

import android.content.Context;
import android.widget.Toast;

import com.zy.Handler.Run;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Run.onUiAsync(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
