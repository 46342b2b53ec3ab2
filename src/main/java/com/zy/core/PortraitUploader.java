/*
 * Hands avatar uploads to PhotoUploader, which picks the image from the given activity.
 */
package com.zy.core;

import android.app.Activity;

/**
 * 头像上传器
 *
 */
public class PortraitUploader {

    public static void upload(Activity activity) {
        PhotoUploader.choose(activity);
    }

}
