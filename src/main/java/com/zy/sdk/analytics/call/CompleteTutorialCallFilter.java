/*
 * Forwards a completed tutorial to the UserEvent once the rule accepts the bundle, reading the
 * tutorial id, description and success flag from their Param keys.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.Param;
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
        String tutorialId = params.getString(Param.TUTORIAL_ID);
        String description = params.getString(Param.DESCRIPTION);
        // Bundle.getBoolean yields false when the key is absent or holds a non-boolean value, so
        // only the paired rule decides whether a missing flag gets this far.
        boolean success = params.getBoolean(Param.SUCCESS);
        mEvent.onCompleteTutorial(tutorialId, description, success);
    }
}
