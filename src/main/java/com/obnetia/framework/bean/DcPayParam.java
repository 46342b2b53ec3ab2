/*
 * Carries one purchase from the game as plain mutable fields, with no checks: the product, its
 * price, the buying role and its server, and the game's own bill and extension strings.
 * DcHttp.SdkPartneridOrderId sends only the product id and name, price, role id, server id,
 * cp_bill and extension. ProxyPayPlugin.payOrderId passes the whole object on to
 * DcHttpUtil.payOrderId.
 */
package com.obnetia.framework.bean;

/**
 * 游戏发起的一笔支付。
 */
public class DcPayParam {

    /**
     * Sent as product_id; a null value leaves the key out of the request, because org.json drops
     * keys put with null.
     */
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * A float, which DcHttp sends as "" + price: 6 goes out as "6.0" and 0.1f as "0.1". Values
     * beyond float precision are rounded, so 16777217 becomes 1.6777216E7.
     */
    private float price;
    private String roleId;
    private String roleName;
    /**
     * Not part of the order request built by SdkPartneridOrderId, and neither are the description,
     * role name or server name.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;
    private String cpBill;
    private String extension;
    private String payType;
    private String orderID;
    private String payNotifyUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCpBill() {
        return cpBill;
    }

    public void setCpBill(String cpBill) {
        this.cpBill = cpBill;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
