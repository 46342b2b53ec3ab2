/*
 * Accepts every bundle, null included, without reading it.
 */
package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;

public class LogEventFilterRule implements FilterRule {
    @Override
    public boolean filter(Bundle params) {
        return true;
    }
}
