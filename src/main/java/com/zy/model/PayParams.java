/*
 * Carries the purchase request for one recharge as public string fields and lets it cross Android
 * component boundaries as a Parcelable. writeToParcel flattens the thirteen fields in a fixed
 * sequence, and CREATOR rebuilds an instance by reading them back in that same sequence, so the
 * two lists must stay in lockstep. Every field, including the isTest flag, is held as text and
 * starts as an empty string.
 */
package com.zy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 充值参数封装类
 */

public class PayParams implements Parcelable {
    /**
     * Starts from a fresh instance whose fields are all "", then overwrites each one with a value
     * read from the parcel.
     */
    public  static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel source) {
            PayParams params = new PayParams();
            // Reads must mirror writeToParcel one for one. If a field is added, dropped or moved
            // on only one side, every later field receives its neighbour's value; for example,
            // amount's text would land in name.
            params.serverId = source.readString();
            params.orderId = source.readString();
            params.name = source.readString();
            params.amount = source.readString();
            params.extraInfo = source.readString();
            params.subject = source.readString();
            params.productId = source.readString();
            params.productName = source.readString();
            params.productDesc = source.readString();
            params.isTest = source.readString();
            params.roleName = source.readString();
            params.roleLevel = source.readString();
            params.roleId = source.readString();
            return params;
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
    /**
     * 渠道合作方自定义控制字段
     */
    public String serverId ="";
    /**
     * 订单号
     */
    public String orderId = "";
    /**
     * 商品名称
     */
    @Deprecated
    public String name = "";
    /**
     * 商品价格
     */
    public String amount = "";
    /**
     * 交易参数信息
     */
    public String extraInfo = "";
    /**
     * 商品名称
     */
    @Deprecated
    public String subject = "";

    /**
     * sdk 实时后台商品id
     */
    public String productId = "";
    /**
     * 商品名字
     */
    public String productName = "";
    /**
     * 商品描述
     */
    public String productDesc = "";
    /**
     * 是否测试
     */
    public String isTest = "";
    /**
     * 角色名称
     */
    public String roleName = "";

    /**
     * 角色等级
     */
    public String roleLevel = "";

    /**
     * 角色id
     */
    public String roleId = "";

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are public and may have been set to null. Parcel.writeString accepts null, and
        // readString then hands it back as null rather than "".
        dest.writeString(serverId);
        dest.writeString(orderId);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeString(extraInfo);
        dest.writeString(subject);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(isTest);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(roleId);
    }
}
