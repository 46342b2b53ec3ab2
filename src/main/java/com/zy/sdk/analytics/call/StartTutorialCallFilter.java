/*
 * Forwards a tutorial start to the UserEvent once the rule accepts the bundle, reading the
 * tutorial id and description strings from their Param keys.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.Param;
import com.zy.sdk.analytics.UserEvent;
import com.zy.sdk.analytics.call.rule.FilterRule;

public class StartTutorialCallFilter extends CallFilter {
    private UserEvent mEvent;

    public StartTutorialCallFilter(FilterRule filterRule, UserEvent event) {
        super(filterRule);
        mEvent = event;
    }

    @Override
    void onPass(Bundle params) {
        String tutorialId = params.getString(Param.TUTORIAL_ID);
        String description = params.getString(Param.DESCRIPTION);
        mEvent.onStartTutorial(tutorialId, description);
    }
}
