package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;
import android.text.TextUtils;

import com.zy.log.Logger;

public class CompleteTutorialFilterRule implements FilterRule {
    @Override
    public boolean filter(Bundle params) {
        try {
            // A null or empty bundle is rejected before any key is looked up.
            if (params == null || params.size() <= 0) {
                Logger.e("The parameter of [logEvent] cannot be null/empty");
                return false;
            }

            String tutorialId = params.getString("tutorial_id");
            String description = params.getString("description");
            if (TextUtils.isEmpty(tutorialId)) {
                Logger.e("Params error: [%s] cannot be null/empty", "tutorial_id");
                return false;
            }
            if (TextUtils.isEmpty(description)) {
                Logger.e("Params error: [%s] cannot be null/empty", "description");
                return false;
            }
            // This uses get instead of getBoolean, because getBoolean returns false for a missing
            // key and would hide the omission.
            if (params.get("success") == null) {
                Logger.e("Params error: [%s] cannot be null", "success");
                return false;
            }

            return true;
        } catch (Exception e) {
            Logger.e(e);
        }

        return false;
    }
}
