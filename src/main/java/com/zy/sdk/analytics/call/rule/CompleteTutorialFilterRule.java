/*
 * Accepts a completed-tutorial bundle only when it is non-empty and carries a non-empty tutorial
 * id, a non-empty description and a success entry. The first check that fails is logged and ends
 * the check with false.
 */
package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;
import android.text.TextUtils;

import com.zy.log.Logger;
import com.zy.sdk.analytics.Param;

public class CompleteTutorialFilterRule implements FilterRule {
    @Override
    public boolean filter(Bundle params) {
        try {
            // A null or empty bundle is rejected before any key is read.
            if (params == null || params.size() <= 0) {
                Logger.e("The parameter of [logEvent] cannot be null/empty");
                return false;
            }

            String tutorialId = params.getString(Param.TUTORIAL_ID);
            String description = params.getString(Param.DESCRIPTION);
            if (TextUtils.isEmpty(tutorialId)) {
                Logger.e("Params error: [%s] cannot be null/empty", Param.TUTORIAL_ID);
                return false;
            }
            if (TextUtils.isEmpty(description)) {
                Logger.e("Params error: [%s] cannot be null/empty", Param.DESCRIPTION);
                return false;
            }
            // Only presence is checked here, not that the value is a boolean.
            if (params.get(Param.SUCCESS) == null) {
                Logger.e("Params error: [%s] cannot be null", Param.SUCCESS);
                return false;
            }

            return true;
        } catch (Exception e) {
            Logger.e(e);
        }

        return false;
    }
}
