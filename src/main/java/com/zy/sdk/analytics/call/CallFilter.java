/*
 * Base for call filters: filtration asks the FilterRule about the bundle and calls the subclass's
 * onPass only when the rule returns true.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.call.rule.FilterRule;

public abstract class CallFilter {
    private FilterRule mRule;

    public CallFilter(FilterRule rule) {
        this.mRule = rule;
    }

    public void filtration(Bundle params) {
        if (mRule.filter(params))
            onPass(params);
    }

    abstract void onPass(Bundle params);
}
