/*
 * Gson-mapped order-placement response with getters only; uid has no SerializedName, so it binds
 * to the JSON key "uid".
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 融合下单结果
 */
public class PlaceOrderInfo {
    /**
     * "1": 走官方支付
     */
    @SerializedName("payself")
    private String paySelf;

    /**
     * 平台订单号
     */
    @SerializedName("orderid")
    private String orderId;

    private String uid;

    public String getPaySelf() {
        return paySelf;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUid() {
        return uid;
    }
}
