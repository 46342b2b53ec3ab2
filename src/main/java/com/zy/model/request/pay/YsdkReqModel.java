/*
 * Carries the verInfo string for a payment request; setVerInfo returns this for chaining.
 */
package com.zy.model.request.pay;

/**
 * DESC： YsdkReqModel
 */

public class YsdkReqModel {

    private String verInfo;

    public String getVerInfo() {
        return verInfo;
    }

    public YsdkReqModel setVerInfo(String verInfo) {
        this.verInfo = verInfo;
        return this;
    }
}
