/*
 * Accepts a bundle only when it is non-empty and holds a non-empty string under Param.LEVEL,
 * logging the reason whenever it rejects one.
 */
package com.zy.sdk.analytics.call.rule;

import android.os.Bundle;
import android.text.TextUtils;

import com.zy.log.Logger;
import com.zy.sdk.analytics.Param;

public class LevelFilterRule implements FilterRule {
    @Override
    public boolean filter(Bundle params) {
        try {
            // A null or empty bundle is rejected before the level is read.
            if (params == null || params.size() <= 0) {
                Logger.e("The parameter of [logEvent] cannot be null/empty");
                return false;
            }

            String level = params.getString(Param.LEVEL);
            if (TextUtils.isEmpty(level)) {
                Logger.e("Params error: [%s] cannot be null/empty", Param.LEVEL);
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.e(e);
        }

        return false;
    }
}
