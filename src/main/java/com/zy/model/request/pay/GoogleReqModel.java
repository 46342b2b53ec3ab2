/*
 * Bundles a Google purchase's original JSON, its signature and the amount for a payment request.
 * Each setter returns this, so a request can be built in one chained expression, e.g. new
 * GoogleReqModel().setOriginalJson(json).setSignature(sig).setAmount(amount).
 */
package com.zy.model.request.pay;

/**
 * DESC： GooglepayRequestModel
 */

public class GoogleReqModel {

    private String originalJson;
    private String signature;
    private String amount;

    public String getOriginalJson() {
        return originalJson;
    }

    public GoogleReqModel setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public GoogleReqModel setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public GoogleReqModel setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
