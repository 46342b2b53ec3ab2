/*
 * Gson-mapped pay configuration; SerializedName binds the lowercase JSON keys to these fields, and
 * since there are no setters Gson fills them by reflection.
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付配置: 支付方式列表, 平台币余额, 平台币充值地址
 */
public class PayConfig {

    @SerializedName("paylist")
    private List<PayType> payTypes;

    @SerializedName("platformmoney")
    private String platformMoney;

    @SerializedName("platformpayurl")
    private String platformPayUrl;

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public String getPlatformMoney() {
        return platformMoney;
    }

    public String getPlatformPayUrl() {
        return platformPayUrl;
    }
}
