/*
 * Resolves a view, a formatted string or a color from its resource name through ResIdUtil, so
 * callers never hold R constants.
 */
package com.zy.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 按名称获取View、字符串、颜色
 */
public class ResUtil {

    public static View getView(View root, String idName) {
        return root.findViewById(ResIdUtil.getViewId(root.getContext(), idName));
    }

    public static View getView(Dialog dialog, String idName) {
        return dialog.findViewById(ResIdUtil.getViewId(dialog.getContext(), idName));
    }

    public static String getString(Context context, String name, Object... formatArgs) {
        // formatArgs fill the format specifiers of the string found by name.
        return context.getString(ResIdUtil.getStringId(context, name), formatArgs);
    }

    public static int getColor(Context context, String name) {
        // ContextCompat uses the theme-aware getColor on API 23 and above and the older call below
        // it.
        return ContextCompat.getColor(context, ResIdUtil.getColorId(context, name));
    }
}
