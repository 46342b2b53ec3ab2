/*
 * Forwards a level-start call to the UserEvent once the rule accepts the bundle, taking the level
 * string from the Param.LEVEL key.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.Param;
import com.zy.sdk.analytics.UserEvent;
import com.zy.sdk.analytics.call.rule.FilterRule;

public class StartLevelCallFilter extends CallFilter {
    private UserEvent mEvent;

    public StartLevelCallFilter(FilterRule filterRule, UserEvent event) {
        super(filterRule);
        mEvent = event;
    }

    @Override
    void onPass(Bundle params) {
        String level = params.getString(Param.LEVEL);
        mEvent.onStartLevel(level);
    }
}
