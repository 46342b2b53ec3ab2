/*
 * An ApiListener whose onSuccess ignores the result it gets.
 */
package com.zy.common;

@Deprecated
public class ApiListenerInfo implements ApiListener {

    @Override
    public void onSuccess(Object obj) {

    }
}
