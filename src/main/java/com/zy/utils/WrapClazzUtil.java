/*
 * Sets a field through ClazzUtil.setField and logs any exception instead of throwing it, so
 * callers carry on when the field is missing.
 */
package com.zy.utils;

import com.zy.log.Logger;

public class WrapClazzUtil {

    /**
     * 反射设置字段值(含父类私有字段), 失败只记录日志
     */
    public static void setField(Object target, String fieldName, Object value) {
        try {
            ClazzUtil.setField(target, fieldName, value);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
