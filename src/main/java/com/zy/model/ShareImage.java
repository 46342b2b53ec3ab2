/*
 * Wraps a Bitmap as one kind of ShareInfo so it can be passed in a Parcel. The image is the only
 * state written and read back.
 */
package com.zy.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 分享图片类型
 */

public class ShareImage extends ShareInfo implements Parcelable {

    public Bitmap image;
    public ShareImage(Bitmap image) {
        this.image = image;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // Bitmap is itself Parcelable, so it is nested with the same flags. createFromParcel reads
       // it back with a class loader that can resolve it.
       dest.writeParcelable(image,flags);
    }
    public static final Parcelable.Creator<ShareImage> CREATOR = new Creator<ShareImage>() {
        @Override
        public ShareImage createFromParcel(Parcel source) {
            return new ShareImage((Bitmap) source.readParcelable(ShareImage.class.getClassLoader()));
        }

        @Override
        public ShareImage[] newArray(int size) {
            return new ShareImage[size];
        }
    };
}
