/*
 * Carries a purchase id for a payment request; the setter returns this for chaining, like the
 * other request models.
 */
package com.zy.model.request.pay;

/**
 * DESC： SamsungReqModel
 */

public class SamsungReqModel {
    private String purchaseId;

    public String getPurchaseId() {
        return purchaseId;
    }

    public SamsungReqModel setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
        return this;
    }


}
