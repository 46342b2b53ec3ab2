/*
 * Holds a wrapped callback of type T that subclasses forward to.
 */
package com.zy.listener.sdk;

public abstract class AbsSdkCallback<T> {

    protected T mCallback;

    public AbsSdkCallback(T callback) {
        mCallback = callback;
    }
}
