/*
 * Static pass-through that runs the given filter on the bundle.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

public class UserEventDispatcher {
    public static void dispatch(CallFilter filter, Bundle params) {
        filter.filtration(params);
    }
}
