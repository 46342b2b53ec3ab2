// Stand-in for the ShanYan SDK's InitListener: the init result (1022: ready).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
