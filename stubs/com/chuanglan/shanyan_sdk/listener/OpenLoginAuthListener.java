// Stand-in for the ShanYan SDK's OpenLoginAuthListener: auth page opened (1000) or not (1031: too frequent).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
