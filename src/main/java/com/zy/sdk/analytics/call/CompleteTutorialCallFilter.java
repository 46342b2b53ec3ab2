package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.UserEvent;
import com.zy.sdk.analytics.call.rule.FilterRule;

public class CompleteTutorialCallFilter extends CallFilter {
    private UserEvent mEvent;

    public CompleteTutorialCallFilter(FilterRule filterRule, UserEvent event) {
        super(filterRule);
        mEvent = event;
    }

    @Override
    void onPass(Bundle params) {
        String tutorialId = params.getString("tutorial_id");
        String description = params.getString("description");
        // getBoolean gives false when "success" is missing. That is why CompleteTutorialFilterRule
        // requires the key to be present.
        boolean success = params.getBoolean("success");
        mEvent.onCompleteTutorial(tutorialId, description, success);
    }
}
