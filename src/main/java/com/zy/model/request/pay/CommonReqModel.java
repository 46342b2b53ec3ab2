/*
 * Carries an order id for a payment request; setOrderId returns this so calls can be chained.
 */
package com.zy.model.request.pay;

/**
 * DESC： CommonReqModel
 */

public class CommonReqModel {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public CommonReqModel setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
