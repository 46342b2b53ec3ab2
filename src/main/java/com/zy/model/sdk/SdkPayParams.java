/*
 * Parcelable payment state for the SDK. The constructor copies the game's PayParams;
 * append(PayConfig) then adds the available pay modes and platform balance, and
 * append(PlaceOrderInfo) adds the platform order id and uid. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, thirteen strings and then the Serializable
 * OfficialParams, or values shift into the wrong fields when an instance is passed between
 * components.
 */
package com.zy.model.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.model.PayParams;
import com.zy.model.response.PayConfig;
import com.zy.model.response.PayType;
import com.zy.model.response.PlaceOrderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 内部支付参数: 游戏的 PayParams 加上服务端的支付配置 / 融合订单
 */
public class SdkPayParams implements Parcelable {
    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild an instance and newArray
     * to size typed arrays.
     */
    public static final Creator<SdkPayParams> CREATOR = new Creator<SdkPayParams>() {
        @Override
        public SdkPayParams createFromParcel(Parcel source) {
            return new SdkPayParams(source);
        }

        @Override
        public SdkPayParams[] newArray(int size) {
            return new SdkPayParams[size];
        }
    };

    private String serverId;
    /**
     * 游戏订单号
     */
    private String cpOrderId;
    private String amount;
    private String extraInfo;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Holds PayParams.isTest under a different name.
     */
    private String test;
    private String roleName;
    private String roleLevel;
    private String roleId;
    /**
     * 平台订单号, 见 {@link #append(PlaceOrderInfo)}
     */
    private String orderId;
    private String uid;
    /**
     * 官方支付参数, 见 {@link #append(PayConfig)}
     */
    private OfficialParams officialParams;

    /**
     * PayParams.orderId goes into cpOrderId; the field named orderId stays null until
     * append(PlaceOrderInfo) runs.
     */
    public SdkPayParams(PayParams params) {
        serverId = params.serverId;
        cpOrderId = params.orderId;
        amount = params.amount;
        extraInfo = params.extraInfo;
        productId = params.productId;
        productName = params.productName;
        productDesc = params.productDesc;
        test = params.isTest;
        roleName = params.roleName;
        roleLevel = params.roleLevel;
        roleId = params.roleId;
    }

    /**
     * Reads in exactly the order writeToParcel writes, one field at a time.
     */
    private SdkPayParams(Parcel source) {
        serverId = source.readString();
        cpOrderId = source.readString();
        amount = source.readString();
        extraInfo = source.readString();
        productId = source.readString();
        productName = source.readString();
        productDesc = source.readString();
        test = source.readString();
        roleName = source.readString();
        roleLevel = source.readString();
        roleId = source.readString();
        orderId = source.readString();
        uid = source.readString();
        // readSerializable gives null back when null was written, so officialParams is still null
        // here if append(PayConfig) never ran.
        officialParams = (OfficialParams) source.readSerializable();
    }

    /**
     * Replaces any earlier OfficialParams, so a second call keeps only the latest config's modes
     * and balance instead of adding to them.
     */
    public void append(PayConfig payConfig) {
        officialParams = new OfficialParams();
        officialParams.platformMoney = payConfig.getPlatformMoney();
        // 空列表 "[]" 被 ResponseParser 解析为 null
        if (payConfig.getPayTypes() != null) {
            for (PayType payType : payConfig.getPayTypes()) {
                // Each PayType becomes one PayMode holding its tag, in the order the server listed
                // them.
                officialParams.payModes.add(new PayMode(payType.getPayType()));
            }
        }
    }

    /**
     * Overwrites orderId and uid, while the game's own order id stays in cpOrderId.
     */
    public void append(PlaceOrderInfo placeOrderInfo) {
        orderId = placeOrderInfo.getOrderId();
        uid = placeOrderInfo.getUid();
    }

    public String getServerId() {
        return serverId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getTest() {
        return test;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUid() {
        return uid;
    }

    public OfficialParams getOfficialParams() {
        return officialParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverId);
        dest.writeString(cpOrderId);
        dest.writeString(amount);
        dest.writeString(extraInfo);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(test);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(roleId);
        dest.writeString(orderId);
        dest.writeString(uid);
        // Written as one object, which is why OfficialParams and PayMode implement Serializable.
        dest.writeSerializable(officialParams);
    }

    /**
     * 支付方式
     */
    public static class PayMode implements Serializable {
        /**
         * 如 alipaywap, wechat, platform, 见 {@link PayType}
         */
        private final String payTag;

        /**
         * Package-private, so only code in com.zy.model.sdk can create modes, as append(PayConfig)
         * does.
         */
        PayMode(String payTag) {
            this.payTag = payTag;
        }

        public String getPayTag() {
            return payTag;
        }
    }

    /**
     * 官方支付参数: 可用支付方式与平台币余额
     */
    public static class OfficialParams implements Serializable {
        /**
         * Starts empty, so getPayModes never returns null even when the config had no list.
         */
        private final ArrayList<PayMode> payModes = new ArrayList<>();
        private String platformMoney;

        public List<PayMode> getPayModes() {
            // Returns the live list, so a caller that changes it changes this object.
            return payModes;
        }

        public String getPlatformMoney() {
            return platformMoney;
        }
    }
}
