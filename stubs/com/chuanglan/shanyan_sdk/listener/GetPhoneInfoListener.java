// Stand-in for the ShanYan SDK's GetPhoneInfoListener: the pre-fetch result (1022: done).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
