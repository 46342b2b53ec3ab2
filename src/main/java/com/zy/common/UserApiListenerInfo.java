/*
 * Offers an onLogout hook whose body does nothing.
 */
package com.zy.common;

@Deprecated
public class UserApiListenerInfo {

    public void onLogout(Object obj) {

    }
}
