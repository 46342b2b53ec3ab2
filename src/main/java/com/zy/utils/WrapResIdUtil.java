/*
 * Keeps declared styleables by name and builds at run time the array of attribute IDs that
 * styled-attribute lookups expect.
 */
package com.zy.utils;

import android.content.Context;

public class WrapResIdUtil {

    /**
     * declare-styleable: 名称, 属性... (属性按ID升序, 与aapt生成的数组一致)
     */
    static final String[][] STYLEABLES = {
            {"CommonEditText", "zy_edit_text_left_icon"}
    };

    /**
     * 由属性ID组成styleable数组(无R类可读)
     */
    public static int[] getStyleableArray(Context context, String name) {
        for (String[] styleable : STYLEABLES) {
            if (styleable[0].equals(name)) {
                int[] ids = new int[styleable.length - 1];
                for (int i = 0; i < ids.length; i++) {
                    // getIdentifier gives 0 for an attribute the package lacks; the array keeps
                    // the row's order, so positions match ResIdUtil.getStyleableId.
                    ids[i] = context.getResources().getIdentifier(styleable[i + 1], "attr", context.getPackageName());
                }
                return ids;
            }
        }
        // null when no row has this styleable name.
        return null;
    }
}
