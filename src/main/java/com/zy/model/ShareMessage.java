/*
 * Wraps a text message as another kind of ShareInfo and parcels it as a single string.
 */
package com.zy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 分享消息类型
 */

public class ShareMessage extends ShareInfo implements Parcelable {
    public String message;
   public ShareMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // This is the only value written, so createFromParcel reads exactly one string back. A null
       // message survives the round trip as null.
       dest.writeString(message);
    }

    public static final Parcelable.Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel source) {
            return new ShareMessage(source.readString());
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };
}
