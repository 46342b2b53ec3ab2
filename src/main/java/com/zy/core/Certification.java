/*
 * Opens the certification screen by passing the context, the certificating flag and the callback
 * straight to ZyCertificationActivity.startAction.
 */
package com.zy.core;

import android.content.Context;

import com.zy.activity.ZyCertificationActivity;
import com.zy.listener.CertificationCallback;

public class Certification {

    public static void start(Context c, boolean certificating, CertificationCallback callback) {
        ZyCertificationActivity.startAction(c, certificating, callback);
    }
}
