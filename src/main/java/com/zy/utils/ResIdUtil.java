/*
 * Looks up resource IDs by name and type in the app's own package at run time, not through the R
 * class, so layouts, views, strings and other resources can be resolved from string names. It also
 * finds an attribute's index inside a declared styleable, using the table in WrapResIdUtil.
 */
package com.zy.utils;

import android.content.Context;

/**
 * 按名称获取资源ID
 */
public class ResIdUtil {

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, and every wrapper
        // below passes that 0 on unchecked.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getDimenId(Context context, String name) {
        return getId(context, name, "dimen");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    /**
     * 属性在其styleable数组中的下标(R.styleable.Xxx_name), name为属性名
     */
    public static int getStyleableId(Context context, String name) {
        for (String[] styleable : WrapResIdUtil.STYLEABLES) {
            // Index 0 of each row is the styleable's name, so attribute i sits at position i - 1
            // in the built array; for example, zy_edit_text_left_icon at row index 1 gives 0.
            for (int i = 1; i < styleable.length; i++) {
                if (styleable[i].equals(name)) {
                    return i - 1;
                }
            }
        }
        // The first row that holds the name wins; -1 means no row has it.
        return -1;
    }
}
