/*
 * Legacy payment parameters filled through public fields and setters; toPayParams copies the
 * eleven order and role fields into a new PayParams.
 */
package com.zy.model;

/**
 * 旧版支付参数, 见 ZYYXApi.payment
 */
public class PaymentInfo {

    private String appId;

    private String appKey;

    private String agent;

    /**
     * Order fields start as empty strings, so unset ones reach PayParams as "" rather than null.
     */
    public String serverId = "";

    public String orderId = "";

    public String amount = "";

    public String extraInfo = "";

    public String productId = "";

    public String productName = "";

    public String productDesc = "";

    public String isTest = "";

    public String roleName = "";

    public String roleLevel = "";

    public String roleId = "";

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * appId, appKey and agent are stored by their setters but are not copied into the returned
     * PayParams.
     */
    public PayParams toPayParams() {
        PayParams params = new PayParams();
        params.serverId = serverId;
        params.orderId = orderId;
        params.amount = amount;
        params.extraInfo = extraInfo;
        params.productId = productId;
        params.productName = productName;
        params.productDesc = productDesc;
        params.isTest = isTest;
        params.roleName = roleName;
        params.roleLevel = roleLevel;
        params.roleId = roleId;
        return params;
    }
}
