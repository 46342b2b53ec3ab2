/*
 * Reads a channel parameter as a static field of a named BuildConfig class and returns it as text.
 */
package com.zy.config;

import com.zy.utils.BuildConfigReader;

/**
 * BuildConfig 获取配置
 *
 */
public class BuildConfigParameterHandler extends ParameterHandler {

    private String mBuildConfigClass;

    public BuildConfigParameterHandler(String buildConfigClassName) {
        this.mBuildConfigClass = buildConfigClassName;
    }

    @Override
    protected String handle(String key) {
        // The key is uppercased, so app_id reads the field APP_ID; a null result passes the lookup
        // on.
        Object value = BuildConfigReader.read(mBuildConfigClass, key.toUpperCase());
        return value != null ? String.valueOf(value) : null;
    }
}
