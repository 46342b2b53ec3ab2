/*
 * Returns the Application of the activity given to JyslSDK.init; calling it before init throws
 * NullPointerException.
 */
package com.obnetia.framework.utils;

import android.app.Application;

import com.obnetia.openapi.JyslSDK;

public final class x {

    public static Application app() {
        return JyslSDK.getInstance().getActivity().getApplication();
    }
}
