// Stand-in for the ShanYan SDK's OneKeyLoginListener: login (1000, JSON with the token) or cancel (1011).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
