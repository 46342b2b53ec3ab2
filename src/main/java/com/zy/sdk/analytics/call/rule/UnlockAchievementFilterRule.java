/*
 * Accepts an achievement bundle only when it is non-empty and holds a non-empty achievement id and
 * a non-empty description, logging the first check that fails.
 */
package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;
import android.text.TextUtils;

import com.zy.log.Logger;
import com.zy.sdk.analytics.Param;

public class UnlockAchievementFilterRule implements FilterRule {
    @Override
    public boolean filter(Bundle params) {
        try {
            // A null or empty bundle is rejected before either key is read.
            if (params == null || params.size() <= 0) {
                Logger.e("The parameter of [logEvent] cannot be null/empty");
                return false;
            }

            String achievementId = params.getString(Param.ACHIEVEMENT_ID);
            String description = params.getString(Param.DESCRIPTION);
            if (TextUtils.isEmpty(achievementId)) {
                Logger.e("Params error: [%s] cannot be null/empty", Param.ACHIEVEMENT_ID);
                return false;
            }
            // Checked after the id, so a bundle missing both logs only the achievement id error.
            if (TextUtils.isEmpty(description)) {
                Logger.e("Params error: [%s] cannot be null/empty", Param.DESCRIPTION);
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.e(e);
        }

        return false;
    }
}
