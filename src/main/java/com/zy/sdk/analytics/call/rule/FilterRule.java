/*
 * Predicate over a call's bundle; returning true lets the owning filter forward the call.
 */
package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;

public interface FilterRule {
    boolean filter(Bundle params);
}
