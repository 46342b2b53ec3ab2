/*
 * Wraps an existing CallFilter so a rule can be attached fluently; build returns that same
 * instance, not a copy.
 */
package com.zy.sdk.call;

import com.zy.sdk.call.rule.FilterRule;

public class CallFilterBuilder<T extends CallFilter> {
    private T mCallFilter;

    public CallFilterBuilder(T callFilter){
        mCallFilter = callFilter;
    }

    public CallFilterBuilder setFilterRule(FilterRule rule){
        mCallFilter.setFilterRule(rule);
        return this;
    }

    public CallFilter build(){
        return mCallFilter;
    }

    /**
     * Returns a raw builder type, so chained calls lose the generic parameter.
     */
    public static <C extends CallFilter> CallFilterBuilder newBuilder(C callFilter){
        return new CallFilterBuilder(callFilter);
    }
}
