// Stand-in for the ShanYan one-key login SDK's GetPhoneInfoListener: the result of the pre-fetch, getPhoneInfo (1022: done).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
