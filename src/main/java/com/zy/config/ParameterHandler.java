/*
 * Base class for one link in a chain of handlers: each link tries its own source and passes the
 * key on when it finds nothing.
 */
package com.zy.config;

import android.text.TextUtils;

/**
 * SDK参数获取处理者基类
 *
 */
public abstract class ParameterHandler implements IParameter {

    private ParameterHandler next;

    public void setNext(ParameterHandler next) {
        this.next = next;
    }

    public ParameterHandler getNext() {
        return next;
    }

    protected String next(String key) {
        return getNext() != null ? getNext().getValue(key) : null;
    }

    @Override
    public String getValue(String key) {
        // Null and empty results both count as missing; the last link returns null when nothing
        // matched.
        String value = handle(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return next(key);
        }
    }

    protected abstract String handle(String key);

}
