/*
 * Forwards an unlocked achievement to the UserEvent once the rule accepts the bundle, reading the
 * achievement id and description strings from their Param keys.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;

import com.zy.sdk.analytics.Param;
import com.zy.sdk.analytics.UserEvent;
import com.zy.sdk.analytics.call.rule.FilterRule;

public class UnlockAchievementCallFilter extends CallFilter {
    private UserEvent mEvent;

    public UnlockAchievementCallFilter(FilterRule filterRule, UserEvent event) {
        super(filterRule);
        mEvent = event;
    }

    @Override
    void onPass(Bundle params) {
        String achievementId = params.getString(Param.ACHIEVEMENT_ID);
        String description = params.getString(Param.DESCRIPTION);
        mEvent.onUnlockAchievement(achievementId, description);
    }
}
