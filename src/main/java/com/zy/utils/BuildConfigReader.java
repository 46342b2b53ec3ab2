/*
 * Reads a static field by name from a class given either as a Class or as a class name, returning
 * null and logging at debug level when the class or the field cannot be read.
 */
package com.zy.utils;

import com.zy.log.Logger;

/**
 * 读取BuildConfig数据类
 *
 */
public class BuildConfigReader {

    public static Object read(String clazzName, String fieldName) {
        try {
            return read(Class.forName(clazzName), fieldName);
        } catch (ClassNotFoundException e) {
            Logger.d("Class not found: %s", clazzName);
            return null;
        }
    }

    public static Object read(Class clazz, String fieldName) {
        Object result = null;
        try {
            result = ClazzUtil.getStaticFieldObject(clazz, fieldName);
        } catch (Exception e) {
            Logger.d("Field [%s] read failed", fieldName);
        }
        return result;
    }
}
