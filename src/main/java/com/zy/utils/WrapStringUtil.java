/*
 * Does the same lookup as ResUtil.getString but uses the context from App.getContext, so callers
 * need no context of their own.
 */
package com.zy.utils;

import com.zy.common.App;

/**
 * 通过应用上下文按名称获取字符串
 */
public class WrapStringUtil {

    public static String getString(String name, Object... formatArgs) {
        return ResUtil.getString(App.getContext(), name, formatArgs);
    }
}
