/*
 * Describes one payment option sent by the server: a name, a display description, a type code and
 * an overdrawn amount. The PAY_TYPE_ constants list type codes as strings, but this class never
 * compares payType against them itself.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * DESC： Paytype
 */

public class PayType {

    public final static String PAY_TYPE_ALI = "alipaywap";
    public final static String PAY_TYPE_UNION = "union";
    public final static String PAY_TYPE_CREDIT = "credit";
    public final static String PAY_TYPE_WECHAT = "wechat";
    public final static String PAY_TYPE_SMS = "smspay";
    public final static String PAY_TYPE_DEPOSIT = "deposit";
    // google pay ,amazonpay pay
    public final static String PAY_TYPE_PLATFORM = "platform";


    /**
     * 	支付方式名称  zfbsm
     */
    @SerializedName("payname")
    private String payName;

    /**
     * 支付类型描述  支付宝扫码
     */
    @SerializedName("paychar")
    private String payChar;

    /**
     * 支付方式
     */
    @SerializedName("paytype")
    private String payType;

    /**
     * Has no annotation, so it is read from a key named "overdrawn"; when that key is absent it
     * stays 0.0.
     */
    private float overdrawn;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayChar() {
        return payChar;
    }

    public void setPayChar(String payChar) {
        this.payChar = payChar;
    }

    /**
     * Returns the raw "paytype" text. Matching it against PAY_TYPE_ALI and the other constants
     * needs equals, since a parsed string is a different object from the constant literal.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public float getOverdrawn() {
        return overdrawn;
    }

    public void setOverdrawn(float overdrawn) {
        this.overdrawn = overdrawn;
    }
}
