/*
 * Gson target for an order-creation reply: a bill number and pay URL at the top level, and a
 * nested extinfo object holding the remaining order details. ExtendInfo is a static nested class,
 * so Gson builds it without an enclosing OrderInfo, and getExtendInfo returns null when the reply
 * has no "extinfo".
 */
package com.zy.model.response;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 游戏开发者 的服务端必须保证 充值状态 唯一性 ,否则会重复充值
 */
public class OrderInfo {
    /**
     * 交易流水号
     */
    @SerializedName("Billno")
    private String billNo;
    /**
     * 支付连接
     */
    @SerializedName("PayUrl")
    private String payUrl;
    @SerializedName("extinfo")
    private ExtendInfo extendInfo;

    /**
     * Filled from the capitalised "Billno" key. Gson matches key case exactly, so a lower-case
     * "billno" would leave this null; "PayUrl" works the same way.
     */
    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public static class ExtendInfo {
        /**
         * oid, mz and wzm have no annotation and are filled from keys with those exact names.
         */
        private String oid;
        private String mz;
        private String wzm;

        @SerializedName("spid")
        private String spId;

        /**
         * Read from "sessid", the same key InitInfo maps to session.
         */
        @SerializedName("sessid")
        private String sessionId;
        @SerializedName("spurl")
        private String spUrl;
        private String sign;

        public String getMz() {
            return mz;
        }

        public void setMz(String mz) {
            this.mz = mz;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getSpUrl() {
            return spUrl;
        }

        public void setSpUrl(String spUrl) {
            this.spUrl = spUrl;
        }

        public String getWzm() {
            return wzm;
        }

        public void setWzm(String wzm) {
            this.wzm = wzm;
        }

        /**
         * sign arrives as a plain string; nothing in this class checks it against the other
         * fields.
         */
        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
