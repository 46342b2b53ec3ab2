/*
 * Single-method callback that receives an id string as its argument.
 */
package com.zy.listener;

/**
 * 获取唯一id回调
 */
public interface IdCallback {

    void onIdLoaded(String id);
}
